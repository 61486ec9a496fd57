/*
 * Submission form for a works-collection activity. Depending on the activity's select type it
 * collects either text only (type 1) or text plus an image, then starts ActivityZjSubmitTask.
 * onCreate binds every view before initViews fills them from the "entityDetail" activity extra.
 * The image URI comes back through onActivityResult after PhotoPickerDialog. The task is given
 * this activity, and the package-visible fields (inputs, progress bar, image URI, activity id,
 * select type) are the state this class leaves reachable to it. Done is ignored while a submission
 * is still running.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.Activity;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.ImageUtils;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.util.WordCountWatcher;
import com.belbefen.jxt.view.HeadImage;
import com.belbefen.jxt.view.PhotoPickerDialog;

public class ActivityZjWorksActivity extends BaseActivity implements
		View.OnClickListener {

	private View imageSelectView;
	private View textSelectView;
	private TextView titleText;
	private HeadImage creatorHead;
	private TextView creatorName;
	private TextView createTimeText;
	private TextView nameText;
	private TextView dateText;
	private TextView statusText;
	EditText nameInput;
	EditText contentInput;
	ProgressBar progressBar;
	private ImageView imageView;
	private Button uploadButton;
	/**
	 * Chosen image. It stays null until a pick succeeds, and done refuses to submit a non-text
	 * entry without it.
	 */
	Uri imageUri;
	String activityId;
	/**
	 * Select type from the activity: 1 means a text entry, and any other value means an image
	 * entry.
	 */
	int selectType;
	
	private ActivityZjSubmitTask uploadTask;

	private void initViews() {
		Activity activity = (Activity) getIntent().getSerializableExtra(
				"entityDetail");
		// The id and type are copied out so the form keeps them after the intent extra is no
		// longer read.
		activityId = activity.getId();
		selectType = activity.getSelectType();
		titleText.setText(activity.getName());
		UserUtils.loadAvatar(activity.getCreatedUserId(), creatorHead);
		creatorName.setText(activity.getCreatedUserName());
		createTimeText.setText(DateUtils
				.formatDate(activity.getCreatedAt(),"MM-dd HH:mm"));
		// Status indexes the status-name array directly. Status 1 is yellow, 2 is green, and
		// anything else is gray.
		statusText.setText(getResources().getStringArray(
				R.array.activity_name_group_array)[activity.getStatus()]);
		if(activity.getStatus()==1){
			statusText.setTextColor(getResources().getColor(R.color.bg_yellow));
		}else if(activity.getStatus()==2){
			statusText.setTextColor(getResources().getColor(R.color.bg_green));
		}else{
			statusText.setTextColor(getResources().getColor(R.color.bg_gray));
		}
		nameText.setText(activity.getName());
		dateText.setText(activity.getDateRange());
		contentInput.setDrawingCacheEnabled(true);
		// Counts against the 500-character limit and reports into the word_limit view. The done
		// handler enforces the same 500.
		TextWatcher contentWatcher = new WordCountWatcher(
				(TextView) findViewById(R.id.word_limit), contentInput, this,
				500);
		contentInput.addTextChangedListener(contentWatcher);
		imageView.setOnClickListener(this);
		uploadButton.setOnClickListener(this);
		// Type 1 hides the image section. Every other type hides the text section instead, so
		// exactly one section stays visible.
		if (selectType == 1) {
			imageSelectView.setVisibility(View.GONE);
		} else {
			textSelectView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Non-OK results leave any earlier image in place.
		if (resultCode == RESULT_OK) {
			Uri uri;
			switch (requestCode) {
			case 1:
				// Request codes 1 and 2 both read the picked image from the result intent's data
				// URI.
				uri = data.getData();
				imageUri = uri;
				imageView.setImageBitmap(ImageUtils.loadBitmap(uri,
						imageView.getWidth(), 0));
				break;
			case 2:
				uri = data.getData();
				imageUri = uri;
				imageView.setImageBitmap(ImageUtils.loadBitmap(uri,
						imageView.getWidth(), 0));
				break;
			case 0:
				// image taken with the camera
				uri = PhotoPickerDialog.getPendingImageUri();
				imageUri = uri;
				imageView.setImageBitmap(ImageUtils.loadBitmap(uri,
						imageView.getWidth(), 0));
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			setResult(RESULT_CANCELED, getIntent());
			finish();
			break;
		case R.id.btn_done:
			// A tap while the previous upload is still running does nothing, which prevents
			// duplicate submissions.
			if (uploadTask != null
					&& uploadTask.getStatus() != AsyncTask.Status.FINISHED) {
				return;
			}
			// Length is checked first, so 501 characters is rejected even when an image is also
			// missing.
			if (contentInput.getText().length() > 500) {
				showMessage(getString(R.string.msg_max500_text));
			} else if (selectType != 1 && imageUri == null) {
				showMessage(getString(
						R.string.msg_no_select,
						getString(R.string.word_image)));
			} else {
				uploadTask = (ActivityZjSubmitTask) new ActivityZjSubmitTask(this)
						.execute();
			}
			break;
		case R.id.btn_upload_works:
			// Opening the picker leads back to onActivityResult with request code 0, 1 or 2.
			PhotoPickerDialog.newInstance().show(
					super.getSupportFragmentManager(), "");
		default:
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityzj_works_layout);
		this.titleText = (TextView) findViewById(R.id.listTitle);
		((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
		Button button = (Button) findViewById(R.id.btn_done);
		// Done starts hidden in the shared title-bar layout and is shown for this form.
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(this);
		this.progressBar = (ProgressBar) findViewById(R.id.list_progress);
		creatorHead = (HeadImage) findViewById(R.id.creat_user_head);
		creatorName = (TextView) findViewById(R.id.creat_user_name);
		createTimeText = (TextView) findViewById(R.id.creat_time);
		statusText = (TextView) findViewById(R.id.detail_status);
		nameText = (TextView) findViewById(R.id.detail_name);
		dateText = (TextView) findViewById(R.id.detail_time);
		nameInput = (EditText) findViewById(R.id.txt_select_name);
		contentInput = (EditText) findViewById(R.id.txt_select_content);
		textSelectView = findViewById(R.id.txt_text_select);
		imageSelectView = findViewById(R.id.txt_image_select);
		imageView = (ImageView) findViewById(R.id.select_image);
		this.uploadButton = (Button) findViewById(R.id.btn_upload_works);
		// Runs last, because it fills every view bound above and attaches the remaining listeners.
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
