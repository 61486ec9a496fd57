/*
 * Lets the user pick a class from an expandable list grouped by grade. If the intent carries a
 * SendStudentMessageDto under "groupList", its grade list is shown at once. Otherwise an empty
 * adapter is installed and a ChooseTargetClassLoadTask is started. That task receives this
 * activity, with its package-visible list, adapter and progress bar. Child clicks go to
 * ChooseTargetClassChildClickListener, and the back button goes to the cancel listener.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.GradeClassExpandableAdapter;
import com.belbefen.jxt.entity.SendStudentMessageDto;

import java.util.ArrayList;

public class ChooseTargetClassActivity extends Activity {

    public Button backButton;
    ExpandableListView classList;
    GradeClassExpandableAdapter adapter;
    ProgressBar progressBar;
    SendStudentMessageDto messageDto;
    private ChooseTargetClassLoadTask loadTask;

    /**
     * An unfinished task is cancelled first, so only the newest load is live. A new task is built
     * each call because an AsyncTask can execute only once.
     */
    public void loadClasses() {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        loadTask = (ChooseTargetClassLoadTask) new ChooseTargetClassLoadTask(this).execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classes_list);

        TextView title = (TextView) findViewById(R.id.listTitle);
        title.setText(R.string.txt_sel_class);

        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new ChooseTargetClassCancelListener(this));

        classList = (ExpandableListView) findViewById(R.id.list_classes);
        progressBar = (ProgressBar) findViewById(R.id.list_progress);

        Intent intent = getIntent();
        messageDto = (SendStudentMessageDto) intent.getSerializableExtra("groupList");

        if (messageDto != null) {
            adapter = new GradeClassExpandableAdapter(this, messageDto.getGradeList());
        } else {
            // An empty list keeps the adapter non-null, so setAdapter and the group loop below
            // work before any data exists.
            adapter = new GradeClassExpandableAdapter(this, new ArrayList<>());
        }

        classList.setAdapter(adapter);

        // With the empty adapter this loop runs zero times. Groups that arrive later from the load
        // are not expanded here.
        for (int i = 0; i < adapter.getGroupCount(); i++) { // 默认展开所有
            classList.expandGroup(i);
        }

        classList.setOnChildClickListener(new ChooseTargetClassChildClickListener(this));

        // The network load runs only when the caller passed no data.
        if (messageDto == null) {
            loadClasses();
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
