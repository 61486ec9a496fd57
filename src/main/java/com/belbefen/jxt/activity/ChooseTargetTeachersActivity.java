/*
 * Lets the user pick contacts from a grouped, expandable list and confirm with the done button,
 * handled by ChooseTargetTeachersConfirmListener. Groups come from the intent's SelectTeacherDto
 * under "groupList". When it is absent, an empty adapter is shown and a
 * ChooseTargetTeachersLoadTask is started with this activity. The intent also sets single or
 * multiple selection ("selectSingle", false when absent) and the officeContact flag.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.TeacherExpandableAdapter;
import com.belbefen.jxt.entity.SelectTeacherDto;

import java.util.ArrayList;

public class ChooseTargetTeachersActivity extends Activity {

    ExpandableListView teacherList;
    TeacherExpandableAdapter adapter;
    ProgressBar progressBar;
    SelectTeacherDto teacherDto;
    public Button backButton;
    /**
     * Static and shared by every instance of this activity. A new instance cancels an unfinished
     * load begun by an earlier one.
     */
    private static ChooseTargetTeachersLoadTask loadTask;
    /**
     * This is true when the intent has no "officeContact" extra.
     */
    private boolean officeContact;

    /**
     * A new task is built each call because an AsyncTask executes only once, and any unfinished
     * task is cancelled first.
     */
    public void loadTeachers() {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        loadTask = (ChooseTargetTeachersLoadTask) new ChooseTargetTeachersLoadTask(this).execute();
    }

    /**
     * The message is shown with LENGTH_LONG. Toast must be created on a thread with a Looper,
     * normally the UI thread.
     */
    protected void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.classes_list);

        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new ChooseTargetTeachersCancelListener(this));

        TextView title = (TextView) findViewById(R.id.listTitle);
        title.setText(R.string.txt_sel_contact);

        teacherList = (ExpandableListView) findViewById(R.id.list_classes);
        progressBar = (ProgressBar) findViewById(R.id.list_progress);

        Intent intent = getIntent();
        teacherDto = (SelectTeacherDto) intent.getSerializableExtra("groupList");
        boolean selectSingle = intent.getBooleanExtra("selectSingle", false);
        officeContact = intent.getBooleanExtra("officeContact", true);

        if (teacherDto != null) {
            adapter = new TeacherExpandableAdapter(this, teacherDto.getGroupList());
        } else {
            adapter = new TeacherExpandableAdapter(this, new ArrayList<>());
        }

        // The mode is set before setAdapter, so the first rendering already uses it. Multiple
        // selection is the default.
        adapter.setSingleSelect(selectSingle);
        teacherList.setAdapter(adapter);

        // This runs zero times when no DTO was passed, so groups loaded later are not expanded
        // here.
        for (int i = 0; i < adapter.getGroupCount(); i++) { // 默认展开所有
            teacherList.expandGroup(i);
        }

        Button btn_done = (Button) findViewById(R.id.btn_done);
        btn_done.setVisibility(View.VISIBLE);
        btn_done.setOnClickListener(new ChooseTargetTeachersConfirmListener(this));

        if (teacherDto == null) {
            loadTeachers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
