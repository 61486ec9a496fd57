/*
 * Composes homework for one or more classes and one subject, with text and a grid of pictures.
 * onCreate reads schoolId from the intent and wires the buttons, the grid and the add-picture
 * control to listener classes that receive this activity. Class and subject choices are made in
 * separate screens opened by selectClass and selectSubject (request codes 5 and 6). Their lists
 * come back through onActivityResult and are kept here so they can be passed back in on the next
 * visit. Pictures from the camera, gallery or document picker are appended to picAdapter, and the
 * image browser (request 4) can remove one by index. submit starts a HomeworkSubmitTask unless one
 * is still running.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.ImageGridAdapter;
import com.belbefen.jxt.entity.BitmapUploadEntity;
import com.belbefen.jxt.entity.GradeEntity;
import com.belbefen.jxt.entity.SchoolClass;
import com.belbefen.jxt.entity.SubjectEntity;
import com.belbefen.jxt.util.WordCountWatcher;
import com.belbefen.jxt.view.PhotoPickerDialog;

import java.util.ArrayList;

public class NewHomeworkActivity extends FragmentActivity {

    public String schoolId;

    /**
     * Full grade tree with per-class selection flags, as returned by the class chooser; null until
     * the first choice.
     */
    ArrayList<GradeEntity> gradeList;
    ArrayList<SubjectEntity> subjectList;
    ProgressBar progressBar;

    /**
     * Position of the chosen subject in subjectList, or -1 for none; sent to the chooser as the
     * current selection.
     */
    int selectedSubjectIndex = -1;
    EditText contentEdit;
    private TextView classNameText;
    private TextView subjectNameText;
    private HomeworkSubmitTask submitTask;
    ImageGridAdapter picAdapter;
    /**
     * Most recently added picture; picAdapter holds the full list shown in the grid.
     */
    public Uri imageUri = null;

    /**
     * The browser returns the same index along with a "deleted" flag, so onActivityResult can
     * remove the right grid entry.
     */
    void openImageBrowser(Uri fileUri, int selectImageIndex) {
        Intent intent = new Intent(this, BrowserBitmapActivity.class);
        intent.putExtra("imageUri", fileUri);
        intent.putExtra("selectImageIndex", selectImageIndex);
        this.startActivityForResult(intent, 4);
    }

    final void showSelectDialog() {
        PhotoPickerDialog.newInstance().show(super.getSupportFragmentManager(), "");
    }

    final void submit() {
        // A new task is built only when none exists or the last has finished, since an AsyncTask
        // instance can execute only once.
        if (submitTask == null
                || submitTask.getStatus() == AsyncTask.Status.FINISHED) {
            submitTask = new HomeworkSubmitTask(this);
            submitTask.execute();
        }
    }

    /**
     * Joins the names of every selected class across all grades with commas and skips grades
     * without a class list. For example, classes A and B selected in one grade and C in another
     * give "A,B,C".
     */
    private void updateClassNames() {
        if (gradeList == null) {
            return;
        }
        StringBuilder builder = null;
        for (GradeEntity gradeEntity : gradeList) {
            if (gradeEntity.getClassList() != null) {
                for (SchoolClass schoolClass : gradeEntity.getClassList()) {
                    if (schoolClass.isSelected()) {
                        if (builder == null) {
                            builder = new StringBuilder(
                                    schoolClass.getTargetName());
                        } else {
                            builder.append(","
                                    + schoolClass.getTargetName());
                        }
                    }
                }
            }
        }
        // With nothing selected the builder is still null, so the label ends up with no text.
        classNameText.setText(builder);
    }

    protected void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
            Intent dataIntent) {
        super.onActivityResult(requestCode, resultCode, dataIntent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 0:
                imageUri = PhotoPickerDialog.getPendingImageUri();
                // Each returned picture is appended as a new upload entity and the grid is
                // refreshed.
                picAdapter.addEntity(new BitmapUploadEntity(imageUri));
                picAdapter.notifyDataSetChanged();
                break;
            case 1:
            case 2:
                imageUri = dataIntent.getData();
                picAdapter.addEntity(new BitmapUploadEntity(imageUri));
                picAdapter.notifyDataSetChanged();
                break;
            case 4:
                boolean deleted = dataIntent.getBooleanExtra("deleted", false);
                if (deleted) {
                    // If the browser sends no index, index 0 is used.
                    int selectImageIndex = dataIntent.getIntExtra(
                            "selectImageIndex", 0);
                    picAdapter.removeEntity(selectImageIndex);
                    picAdapter.notifyDataSetChanged();

                }
                break;
            case 5:
                // The chooser returns the whole grade list with updated flags, and that list
                // replaces the stored one.
                this.gradeList = (ArrayList<GradeEntity>) dataIntent
                        .getSerializableExtra("groupList");
                updateClassNames();
                break;
            case 6:
                subjectList = (ArrayList<SubjectEntity>) dataIntent
                        .getSerializableExtra("groupList");
                this.selectedSubjectIndex = dataIntent.getIntExtra(
                        "selectIndex", -1);
                // A negative index means no subject was picked, and the label keeps its previous
                // text.
                if (selectedSubjectIndex >= 0) {
                    this.subjectNameText.setText(subjectList.get(
                            selectedSubjectIndex).getName());
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.new_homework_layout);
        TextView titleTextView = (TextView) findViewById(R.id.listTitleTargetName);

        Button button = (Button) findViewById(R.id.cancel);

        ImageButton backButton = (ImageButton) findViewById(R.id.btn_back);
        // The back button is hidden and the cancel button is shown in its place.
        backButton.setVisibility(View.GONE);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new HomeworkCancelListener(this));

        contentEdit = (EditText) findViewById(R.id.txt_content);

        contentEdit.setDrawingCacheEnabled(true);
        TextView wordLimit = (TextView) findViewById(R.id.word_limit);
        contentEdit.addTextChangedListener(new WordCountWatcher(wordLimit,
                contentEdit, this, getResources().getInteger(
                        R.integer.text_length)));
        this.schoolId = getIntent().getStringExtra("schoolId");

        titleTextView.setText(R.string.txt_new_homework);

        progressBar = (ProgressBar) findViewById(R.id.list_progress);

        classNameText = (TextView) findViewById(R.id.text_class_name);

        subjectNameText = (TextView) findViewById(R.id.text_subject_name);

        GridView gridView = (GridView) findViewById(R.id.image_gridView);
        picAdapter = new ImageGridAdapter(this);
        gridView.setAdapter(picAdapter);
        gridView.setOnItemClickListener(new HomeworkItemClickListener(this));

        Button btnDone = (Button) findViewById(R.id.btn_done);
        btnDone.setVisibility(View.VISIBLE);
        btnDone.setOnClickListener(new HomeworkSubmitListener(this));

        findViewById(R.id.menu_add_pic).setOnClickListener(
                new HomeworkAddPictureListener(this));

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the class label on every resume. Before any class choice gradeList is null,
        // and the update returns at once.
        this.updateClassNames();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public void selectClass(View v) {
        Intent intent = new Intent(this, ChooseTargetClassesActivity.class);
        intent.putExtra("groupList", gradeList);
        this.startActivityForResult(intent, 5);
    }

    public void selectSubject(View v) {
        Intent intent = new Intent(this, ChooseTargetSubjectsActivity.class);
        intent.putExtra("groupList", subjectList);
        // The school id from the launching intent is forwarded along with the current selection.
        intent.putExtra("schoolId", this.schoolId);
        intent.putExtra("selectIndex", this.selectedSubjectIndex);
        this.startActivityForResult(intent, 6);
    }
}
