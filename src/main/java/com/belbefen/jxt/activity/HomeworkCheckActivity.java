/*
 * Shows a student's homework answer passed in the launching intent and lets a teacher grade it.
 * onCreate fills the header from the SmsInteractStudentEntity extra. From the user's role and the
 * entity's state, it decides which of the check button, more button and result text become
 * visible. Each of the four grade buttons gets its own listener, and then LoadCheckAnswerTask
 * starts. submitComment sends a result string through SubmitCorrectionTask, while loadCheckResult
 * replaces any unfinished load. The back key closes the check panel in checkButtonLayout before it
 * can leave the screen.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.SendStudentMessageDto;
import com.belbefen.jxt.entity.SmsInteractStudentEntity;
import com.belbefen.jxt.util.Placeholder;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.CircularStatusButtonView;
import com.belbefen.jxt.view.HeadImage;

public class HomeworkCheckActivity extends FragmentActivity {
	SendStudentMessageDto selectedGroup;
	private LoadCheckAnswerTask loadTask;
	private SmsInteractStudentEntity homeworkEntity;
	private HeadImage photoView;
	TextView nameView;
	TextView timeView;
	private TextView resultView;
	TextView contentView;
	ImageView attachmentImage1;
	ImageView attachmentImage2;
	ImageView attachmentImage3;
	Placeholder contentHelper;
	private Button cancelButton;
	private Button recheckButton;
	String studentId;
	private String targetName;
	long homeworkId;
	LinearLayout checkButtonLayout;
	LinearLayout menuLayout;
	private Button classButton;
	private SubmitCorrectionTask commentTask;
	public ImageButton backButton;

	/**
	 * Cancels any unfinished LoadCheckAnswerTask before starting another, so at most one load is
	 * active.
	 */
	public void loadCheckResult(int mode) {
		if ((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
			loadTask.cancel(true);
		}
		loadTask = (LoadCheckAnswerTask) new LoadCheckAnswerTask(this).execute();
	}

	/**
	 * Does nothing while an earlier SubmitCorrectionTask is pending or running, so repeated grade
	 * taps start only one request. The result string is handed to the new task unchanged.
	 */
	protected void submitComment(String result) {
		if ((commentTask == null) || (commentTask.getStatus() == AsyncTask.Status.FINISHED)) {
			commentTask = (SubmitCorrectionTask) new SubmitCorrectionTask(this, result).execute();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of back is checked. If the check panel is showing, the press hides it
		// and is consumed. Only when the panel is not visible does back reach the default
		// handling, which finishes the activity.
		if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
			if (checkButtonLayout.getVisibility() == View.VISIBLE) {
				checkButtonLayout.setVisibility(View.GONE);
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Only request code 0 with result code 1 is read; 1 is not RESULT_OK (-1), so other
		// results are ignored.
		if ((requestCode == 0) && (resultCode == 1)) {
			selectedGroup = (SendStudentMessageDto) data.getSerializableExtra("groupList");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_check_layout);

		targetName = getIntent().getStringExtra("targetName");
		// Falls back to 0 when the "homeworkId" extra is absent.
		homeworkId = getIntent().getLongExtra("homeworkId", 0);
		studentId = getIntent().getStringExtra("studentId");
		homeworkEntity = (SmsInteractStudentEntity) getIntent().getSerializableExtra("homeworkEntity");

		TextView headerTitle = (TextView) findViewById(R.id.listTitleMessage);
		headerTitle.setText(R.string.title_homework);

		TextView titleHeader = (TextView) findViewById(R.id.listTitleTargetName);
		titleHeader.setText(targetName);
		resultView = (TextView) findViewById(R.id.txt_homework_result);

		backButton = (ImageButton) findViewById(R.id.btn_back);

		backButton.setOnClickListener(new HideCheckPanelListener(this));
		photoView = (HeadImage) findViewById(R.id.detail_photo);
		UserUtils.loadAvatar(homeworkEntity.getAnswerUserId(), photoView);
		contentView = (TextView) findViewById(R.id.detail_content);
		timeView = (TextView) findViewById(R.id.detail_time);
		nameView = (TextView) findViewById(R.id.detail_name);

		attachmentImage1 = (ImageView) findViewById(R.id.detail_image1);
		attachmentImage2 = (ImageView) findViewById(R.id.detail_image2);
		attachmentImage3 = (ImageView) findViewById(R.id.detail_image3);
		checkButtonLayout = (LinearLayout) findViewById(R.id.check_button_layout);
		checkButtonLayout.setOnClickListener(new HidePanelListener(this));
		menuLayout = (LinearLayout) findViewById(R.id.layout_menu);
		recheckButton = (Button) findViewById(R.id.btn_recheck);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		Button checkButton = (Button) findViewById(R.id.btn_check);
		ImageButton moreButton = (ImageButton) findViewById(R.id.btn_more);

		// For teachers, a null state or state 2 shows the check button, and state 3 shows the more
		// button and result text. Any other state shows none of them. Non-teachers always see the
		// result text. Example: a teacher viewing state 3 gets the more button and result, but no
		// check button.
		Integer state = homeworkEntity.getState();
		if (MainApplication.instance.isTeacher()) {
			if ((state == null) || (homeworkEntity.getState().intValue() == 2)) {
				checkButton.setVisibility(View.VISIBLE);
			} else if (homeworkEntity.getState().intValue() == 3) {
				moreButton.setVisibility(View.VISIBLE);
				resultView.setVisibility(View.VISIBLE);
			}
		} else {
			resultView.setVisibility(View.VISIBLE);
		}

		// Text and color are set whatever the role or state, even when resultView was not made
		// visible above.
		resultView.setText(homeworkEntity.getCorrectGradeString());
		resultView.setTextColor(getResources().getColor(homeworkEntity.getCorrectGradeColor()));
		// Listeners are attached to every button, including those that stayed hidden above.
		checkButton.setOnClickListener(new ShowCommentPanelListener(this));
		recheckButton.setOnClickListener(new ShowCommentPanelAltListener(this));
		moreButton.setOnClickListener(new ShowListListener(this));

		cancelButton.setOnClickListener(new HideListListener(this));

		((CircularStatusButtonView) findViewById(R.id.check_button_great)).setOnClickListener(new ExcellentGradeListener(this));
		((CircularStatusButtonView) findViewById(R.id.check_button_good)).setOnClickListener(new GoodGradeListener(this));
		((CircularStatusButtonView) findViewById(R.id.check_button_common)).setOnClickListener(new PassGradeListener(this));
		((CircularStatusButtonView) findViewById(R.id.check_button_needto)).setOnClickListener(new NeedsEffortGradeListener(this));

		// Starts the load only after all views and listeners are in place.
		loadCheckResult(2);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A negative group position skips the label. Otherwise the name comes from the class at
		// the stored group and child positions.
		if ((selectedGroup != null) && (selectedGroup.getGroupPosition() >= 0)) {
			classButton.setText(selectedGroup.getGradeList().get(selectedGroup.getGroupPosition()).getClassList().get(selectedGroup.getChildPosition()).getName());
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
