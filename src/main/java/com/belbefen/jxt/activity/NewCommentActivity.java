/*
 * Screen for writing a comment on a dynamic item passed in as the "dynamicDetail" extra. onCreate
 * wires the back and done buttons to listener classes that receive this activity. Submitting calls
 * submit, which starts a CommentSubmitTask unless one is still running. The text field feeds a
 * word counter, and a teacher picked in another screen is stored in selectedTeacher through
 * onActivityResult.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.DynamicEntity;
import com.belbefen.jxt.entity.SelectTeacherDto;
import com.belbefen.jxt.util.WordCountWatcher;

public class NewCommentActivity extends FragmentActivity {

    public ImageButton backButton;

    /**
     * Set only by a result with request code 0 and RESULT_FIRST_USER; null until then.
     */
    SelectTeacherDto selectedTeacher;

    DynamicEntity dynamicEntity;
    EditText contentEdit;
    ProgressBar progressBar;
    private CommentSubmitTask submitTask;

    final void submit() {

        // Prevents double submission. An AsyncTask can execute only once, so a fresh task is built
        // each time the previous one is absent or finished.
        if (submitTask == null
                || submitTask.getStatus() == AsyncTask.Status.FINISHED) {
            submitTask = new CommentSubmitTask(this);
            submitTask.execute();
        }
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent dataIntent) {
        // The picker answers with RESULT_FIRST_USER rather than RESULT_OK; any other code leaves
        // selectedTeacher unchanged.
        if (requestCode == 0 && resultCode == RESULT_FIRST_USER) {
            selectedTeacher = (SelectTeacherDto) dataIntent
                    .getSerializableExtra("groupList");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_comment_layout);

        TextView titleTextView = (TextView) findViewById(R.id.listTitle);
        titleTextView.setText(R.string.word_pinglun);

        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setImageResource(R.drawable.top_back_btn);
        backButton.setOnClickListener(new CommentCancelListener(this));

        contentEdit = (EditText) findViewById(R.id.status_new_content);

        contentEdit.setDrawingCacheEnabled(true);
        TextView wordLimit = (TextView) findViewById(R.id.word_limit);
        // This watcher is built with the three-argument constructor, without the explicit length
        // limit that the other screens pass.
        contentEdit.addTextChangedListener(new WordCountWatcher(wordLimit,
                contentEdit, this));
        // The item being commented on; the caller must supply it under this key.
        dynamicEntity = (DynamicEntity) getIntent().getSerializableExtra(
                "dynamicDetail");
        progressBar = (ProgressBar) findViewById(R.id.list_progress);

        Button btnDone = (Button) findViewById(R.id.btn_done);
        btnDone.setVisibility(View.VISIBLE);
        btnDone.setOnClickListener(new CommentSubmitListener(this));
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
