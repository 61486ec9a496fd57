/*
 * Lets the user tick classes, grouped by grade, and confirm with the done button, which is handled
 * by ChooseTargetClassesConfirmListener. The grade list comes from the intent's "groupList" extra.
 * When that extra is absent, an empty adapter is shown and a ChooseTargetClassesLoadTask is
 * started; it receives this activity and can reach its package-visible list, adapter, progress bar
 * and grades.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.GradeExpandableAdapter;
import com.belbefen.jxt.entity.GradeEntity;

import java.util.ArrayList;

public class ChooseTargetClassesActivity extends Activity {

    public Button backButton;
    ExpandableListView classList;
    GradeExpandableAdapter adapter;
    ProgressBar progressBar;
    ArrayList<GradeEntity> grades;

    /**
     * Static, so the field is shared by every instance of this activity. A new instance cancels a
     * load started by an earlier one, and the field still references the last task after its
     * activity is gone.
     */
    private static ChooseTargetClassesLoadTask loadTask;

    public void loadGrades() {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        loadTask = (ChooseTargetClassesLoadTask) new ChooseTargetClassesLoadTask(this).execute();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.classes_list);

        backButton = (Button) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new ChooseTargetClassesCancelListener(this));

        TextView title = (TextView) findViewById(R.id.listTitle);
        title.setText(R.string.title_select_class);

        classList = (ExpandableListView) findViewById(R.id.list_classes);
        // Passing null hides the expand/collapse arrow on grade rows.
        classList.setGroupIndicator(null);
        progressBar = (ProgressBar) findViewById(R.id.list_progress);
        // This is an unchecked cast. A missing extra gives null, which leads to the empty adapter
        // and the load below.
        grades = (ArrayList<GradeEntity>) getIntent().getSerializableExtra("groupList");

        if (grades != null) {
            adapter = new GradeExpandableAdapter(this, grades);
        } else {
            adapter = new GradeExpandableAdapter(this, new ArrayList<GradeEntity>());
        }

        classList.setAdapter(adapter);

        // This runs zero times for the empty adapter, so grades loaded later are not expanded by
        // this loop.
        for (int i = 0; i < adapter.getGroupCount(); i++) { // 默认展开所有
            classList.expandGroup(i);
        }

        // The done button is shown here because the shared classes_list layout, also used by
        // ChooseTargetClassActivity, does not show it there.
        Button btn_done = (Button) findViewById(R.id.btn_done);
        btn_done.setVisibility(View.VISIBLE);
        btn_done.setOnClickListener(new ChooseTargetClassesConfirmListener(this));

        if (grades == null) {
            loadGrades();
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
