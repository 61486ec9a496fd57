/*
 * Shows a homework item passed in the launching intent and lets the user compose an answer with
 * text and picked images. onCreate fills the header from the SmsInteractStudentEntity extra:
 * subject title, sender avatar, name, send time, content and up to three attachment thumbnails. It
 * then wires the image grid and buttons and starts LoadHomeworkAnswerTask. Images come back from
 * the photo picker or the image browser through onActivityResult. Depending on the request code,
 * they are added to or removed from imageAdapter, which backs the grid.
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
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.ImageGridAdapter;
import com.belbefen.jxt.entity.BitmapUploadEntity;
import com.belbefen.jxt.entity.SendStudentMessageDto;
import com.belbefen.jxt.entity.SmsInteractStudentEntity;
import com.belbefen.jxt.util.AttachmentLoader;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.HomeworkTextUtils;
import com.belbefen.jxt.util.Placeholder;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.HeadImage;
import com.belbefen.jxt.view.PhotoPickerDialog;

public class HomeworkAnswerActivity extends FragmentActivity {
	SendStudentMessageDto selectedGroup;
	private LoadHomeworkAnswerTask loadTask;
	private SubmitHomeworkAnswerTask submitTask;
	ProgressBar progressBar;
	private SmsInteractStudentEntity homeworkEntity;
	private HeadImage photoView;
	private TextView nameView;
	private TextView timeView;
	private TextView contentView;
	ImageView attachmentImage1;
	ImageView attachmentImage2;
	ImageView attachmentImage3;
	Placeholder contentHelper;
	
	EditText contentEdit;
	String studentId;
	Long homeworkId;
	ImageGridAdapter imageAdapter;
	private Button classButton;
	public ImageButton backButton;

	/**
	 * Shown through the support fragment manager with an empty tag. No tag is needed here because
	 * the dialog is never looked up again.
	 */
	final void showPhotoPicker() {
		PhotoPickerDialog.newInstance().show(super.getSupportFragmentManager(), "");
	}

	protected void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Cancels any unfinished LoadHomeworkAnswerTask before starting a new one, so only the newest
	 * task delivers a result.
	 */
	public void loadAnswer() {
		if ((loadTask != null) && (loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
			loadTask.cancel(true);
		}
		loadTask = (LoadHomeworkAnswerTask) new LoadHomeworkAnswerTask(this).execute();
	}

	protected void submitAnswer() {
		// Unlike loadAnswer, this ignores calls while a SubmitHomeworkAnswerTask is still
		// running, so repeated taps start only one.
		if ((submitTask == null) || (submitTask.getStatus() == AsyncTask.Status.FINISHED)) {
			submitTask = (SubmitHomeworkAnswerTask) new SubmitHomeworkAnswerTask(this).execute();
		}
	}

	/**
	 * Opens BrowserBitmapActivity with request code 4. It passes the local uri, the remote url
	 * when one can be built, and the grid index, so a deletion reported back can be mapped to the
	 * right grid entry.
	 */
	void openImageBrowser(final BitmapUploadEntity selectedAttachment, int index) {
		Intent intent = new Intent(this, BrowserBitmapActivity.class);
		intent.putExtra("imageUri", selectedAttachment.getUri());
		try {
			// Any exception while looking up the cached attachment or building its url is
			// swallowed. The intent then simply has no "imageUrl" extra, and the browser still
			// receives the uri and index.
			intent.putExtra("imageUrl", MainApplication.buildAbsoluteUrl(MainApplication.attachmentCache.get(selectedAttachment.getAttachmentId()).getUrl()));
		} catch (Exception e) {
		}
		intent.putExtra("selectImageIndex", index);
		startActivityForResult(intent, 4);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled, so a cancelled pick or browse leaves the grid unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:
				// Code 0 takes its uri from PhotoPickerDialog's pending value rather than from the
				// returned intent. Codes 1 and 2 read it from data.getData().
				Uri imageUri = PhotoPickerDialog.getPendingImageUri();
				imageAdapter.addEntity(new BitmapUploadEntity(imageUri));
				imageAdapter.notifyDataSetChanged();
				break;
			case 1:
			case 2:
				imageUri = data.getData();
				imageAdapter.addEntity(new BitmapUploadEntity(imageUri));
				imageAdapter.notifyDataSetChanged();
				break;
			case 4:
				// The entry is removed only when the browser sets "deleted" explicitly. It is
				// removed at the returned index, which defaults to 0 if the extra is missing.
				if (data.getBooleanExtra("deleted", false)) {
					int selectedImageIndex = data.getIntExtra("selectImageIndex", 0);
					imageAdapter.removeEntity(selectedImageIndex);
					imageAdapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_answer_layout);
		// homeworkId falls back to 0 when the extra is absent. The "homeworkEntity" extra must be
		// present, because the header below dereferences it.
		homeworkId = getIntent().getLongExtra("homeworkId", 0);
		studentId = getIntent().getStringExtra("studentId");
		homeworkEntity = (SmsInteractStudentEntity) getIntent().getSerializableExtra("homeworkEntity");
		progressBar = (ProgressBar) findViewById(R.id.list_progress);

		backButton = (ImageButton) findViewById(R.id.btn_back);

		backButton.setOnClickListener(new HomeworkAnswerCancelListener(this));
		TextView homeworkTitle = (TextView) findViewById(R.id.list_item_type);
		homeworkTitle.setText(HomeworkTextUtils.withHomeworkSuffix(homeworkEntity.getSubjectName(), this));

		photoView = (HeadImage) findViewById(R.id.detail_photo);
		UserUtils.loadAvatar(homeworkEntity.getSendUserId(), photoView);
		contentView = (TextView) findViewById(R.id.detail_content);
		timeView = (TextView) findViewById(R.id.detail_time);
		nameView = (TextView) findViewById(R.id.detail_name);

		attachmentImage1 = (ImageView) findViewById(R.id.detail_image1);
		attachmentImage2 = (ImageView) findViewById(R.id.detail_image2);
		attachmentImage3= (ImageView) findViewById(R.id.detail_image3);
		
		contentView.setText(homeworkEntity.getContent());
		// The date is formatted with the pattern "M-d H:mm", and the word_send_text string follows
		// it directly, with no separator.
		timeView.setText(DateUtils.formatDate(homeworkEntity.getSendDatetime(), "M-d H:mm") + getString(R.string.word_send_text));
		nameView.setText(homeworkEntity.getSendUserName());

		contentHelper = new Placeholder();
		// Each of the three slots is loaded and made clickable only when its file id is non-null.
		// An empty slot keeps no click listener, and each slot has its own listener class.
		if (homeworkEntity.getFileId1() != null) {
			AttachmentLoader.load(homeworkEntity.getFileId1().toString(), attachmentImage1);
			attachmentImage1.setOnClickListener(new OpenFirstImageListener(this));
		}
		if (homeworkEntity.getFileId2() != null) {
			AttachmentLoader.load(homeworkEntity.getFileId2().toString(), attachmentImage2);
			attachmentImage2.setOnClickListener(new OpenSecondImageListener(this));
		}
		
		if (homeworkEntity.getFileId3() != null) {
			AttachmentLoader.load(homeworkEntity.getFileId3().toString(), attachmentImage3);
			attachmentImage3.setOnClickListener(new OpenThirdImageListener(this));
		}
		
		
		contentEdit = (EditText) findViewById(R.id.txt_content);

		GridView imageGallery = (GridView) findViewById(R.id.image_gridView);
		// The grid adapter collects the images chosen for the answer; onActivityResult and
		// openImageBrowser both address its entries by index.
		imageAdapter = new ImageGridAdapter(this);

		imageGallery.setAdapter(imageAdapter);
		imageGallery.setOnItemClickListener(new AttachmentItemClickListener(this));

		Button submitBtn = (Button) findViewById(R.id.btn_done);
		submitBtn.setVisibility(View.VISIBLE);
		submitBtn.setOnClickListener(new AnswerSubmitListener(this));

		findViewById(R.id.menu_add_pic).setOnClickListener(new AddAttachmentIfUnderLimitListener(this));
		// Runs last, after every view and the image adapter are assigned.
		loadAnswer();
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
