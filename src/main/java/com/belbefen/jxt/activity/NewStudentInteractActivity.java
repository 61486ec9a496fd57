/*
 * Lets the user write a message and pick target classes before sending it. Class choices come back
 * as a list of grades with their classes; the selected class names are joined into the send-to
 * line both when the result arrives and on every resume. A word-count watcher tracks the text
 * against the text_length resource limit. Sending runs StudentInteractSendTask, with at most one
 * pending or running at a time.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.GradeEntity;
import com.belbefen.jxt.entity.SchoolClass;
import com.belbefen.jxt.util.WordCountWatcher;

import java.util.ArrayList;

public class NewStudentInteractActivity extends Activity {
	EditText contentEdit;
	ProgressBar progressBar;
	public Button backButton;
	private TextView sendToView;
	private StudentInteractSendTask sendTask;
	ArrayList<GradeEntity> selectedGroups;

	
	/**
	 * Called from outside this class, since the submit listener receives this activity. A second
	 * tap while the task is pending or running is ignored.
	 */
	final void sendMessage() {
		if (sendTask == null
				|| sendTask.getStatus() == AsyncTask.Status.FINISHED) {
			sendTask = (StudentInteractSendTask) new StudentInteractSendTask(this).execute();
		}
	}
	
	/**
	 * Joins the names of all selected classes across all grades in list order. For example, grade
	 * A with class a1 selected and a2 not, and grade B with b1 selected, gives "a1,b1". Nothing
	 * changes while selectedGroups is null.
	 */
	private void refreshSendToText() {
		if (selectedGroups != null) {
			StringBuilder sendToValueString = null;
			for (GradeEntity parentItem : selectedGroups) {
				if (parentItem.getClassList() != null) {
					for (SchoolClass childItem : parentItem.getClassList()) {
						if (childItem.isSelected()) {
							// the first selected class creates the builder
							try {
								// While the builder is still null the append throws, and the catch
								// creates the builder from this class name; later selected classes
								// are appended with a leading comma.
								sendToValueString.append("," + childItem.getTargetName());
							} catch (Exception e) {
								sendToValueString = new StringBuilder(childItem.getTargetName());
							}
						}
					}
				}
			}
			sendToView.setText(sendToValueString);
		}
	}
	
	protected void showToast(String msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_LONG);
		toast.show();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 with OK is handled, and the returned groupList replaces the whole
		// selection.
		if (resultCode == RESULT_OK && requestCode == 0) {
			selectedGroups = (ArrayList<GradeEntity>) data
					.getSerializableExtra("groupList");
			refreshSendToText();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_message_layout);
		
		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new NewStudentInteractCancelListener(this));
		
		contentEdit = (EditText) findViewById(R.id.txt_content);
		contentEdit.setDrawingCacheEnabled(true);
		TextView limitView = (TextView) findViewById(R.id.word_limit);
		contentEdit
				.addTextChangedListener(new WordCountWatcher(limitView,
								contentEdit, this, getResources().getInteger(
										R.integer.text_length)));


		sendToView = (TextView) findViewById(R.id.txt_notice_sendto);
		TextView sendToLabel = (TextView) findViewById(R.id.txt_notice_label);
		sendToLabel.setText(R.string.word_please_selclass);
		findViewById(R.id.ll_notice_sendto).setOnClickListener(new ChooseClassesClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.list_progress);

		Button submitBtn = (Button) findViewById(R.id.btn_done);
		submitBtn.setVisibility(View.VISIBLE);
		submitBtn.setOnClickListener(new NewStudentInteractSubmitListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here also redraws the send-to line after the picker returns, since
		// onActivityResult runs before onResume.
		refreshSendToText();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
