/*
 * Shows a list of subjects and confirms the choice with the done button, handled by
 * ChooseTargetSubjectsConfirmListener. The title bar's image back button is hidden and a text
 * cancel button is shown instead. The intent may supply the subjects ("groupList"), a "schoolId"
 * and a preselected position ("selectIndex", -1 when absent). Without subjects, a
 * ChooseTargetSubjectsLoadTask is started with this activity, and it can reach the package-visible
 * adapter, subjects and schoolId.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.SubjectAdapter;
import com.belbefen.jxt.entity.SubjectEntity;

import java.util.ArrayList;

public class ChooseTargetSubjectsActivity extends Activity {

    private ListView subjectList;
    SubjectAdapter adapter;
    ArrayList<SubjectEntity> subjects;
    /**
     * This is null when the intent has no "schoolId" extra.
     */
    String schoolId;
    private int selectIndex;
    /**
     * Static, so the field is shared by all instances of this screen. A new instance cancels an
     * unfinished load from an earlier one.
     */
    private static ChooseTargetSubjectsLoadTask loadTask;

    public void loadSubjects() {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        loadTask = (ChooseTargetSubjectsLoadTask) new ChooseTargetSubjectsLoadTask(this).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.subject_layout);

        ImageButton leftButton = (ImageButton) findViewById(R.id.leftButton);
        leftButton.setVisibility(View.GONE);

        Button cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setOnClickListener(new ChooseTargetSubjectsCancelListener(this));

        TextView title = (TextView) findViewById(R.id.listTitle);
        title.setText(R.string.title_select_subject);

        subjectList = (ListView) findViewById(R.id.subject_listview);

        Intent intent = getIntent();
        subjects = (ArrayList<SubjectEntity>) intent.getSerializableExtra("groupList");
        schoolId = intent.getStringExtra("schoolId");
        selectIndex = intent.getIntExtra("selectIndex", -1);

        adapter = new SubjectAdapter(this);
        // The selection is set before any items exist, so the index applies to whichever list
        // arrives, whether passed in or loaded.
        adapter.setSelectedPosition(selectIndex);
        subjectList.setAdapter(adapter);

        Button btn_done = (Button) findViewById(R.id.btn_done);
        btn_done.setVisibility(View.VISIBLE);
        btn_done.setOnClickListener(new ChooseTargetSubjectsConfirmListener(this));

        // A passed-in list goes straight into the adapter. Otherwise the adapter stays empty until
        // the load task acts.
        if (subjects == null) {
            loadSubjects();
        } else {
            adapter.setItems(subjects);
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
