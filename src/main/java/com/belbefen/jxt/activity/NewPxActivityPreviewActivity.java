/*
 * Shows a read-only preview of an activity from the extras sent by NewPxActivityActivity. It reads
 * the entity and option lists before building the views, then shows the name, date range,
 * description and vote mode above a list of the options. Done starts a task, with at most one
 * pending or running at a time.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.PictureUploadAdapter;
import com.belbefen.jxt.entity.Activity;
import com.belbefen.jxt.entity.BitmapUploadEntity;

import java.util.ArrayList;

/**
 * Read-only preview of an activity built by NewPxActivityActivity. Done publishes it through
 * PxActivityPreviewPublishTask.
 */
public class NewPxActivityPreviewActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	private ImageButton backButton;
	private TextView contentView;
	private TextView voteModeView;
	private ListView listView;
	private ProgressBar progressBar;
	private PictureUploadAdapter previewAdapter;
	private PxActivityPreviewPublishTask submitTask;
	Activity activity;
	ArrayList<String> textOptions;
	ArrayList<BitmapUploadEntity> imageOptions;

	/**
	 * Must run before initViews, which reads activity and previewAdapter. Only one of textList and
	 * imageList is sent, so the other list is null here, and the adapter receives the select type
	 * to tell them apart.
	 */
	private void readIntent() {
		Intent intent = getIntent();
		activity = (Activity) intent.getSerializableExtra("entityDetail");
		textOptions = intent.getStringArrayListExtra("textList");
		imageOptions = intent.getParcelableArrayListExtra("imageList");
		previewAdapter = new PictureUploadAdapter(this, textOptions,
				imageOptions, activity.getSelectType(), activity.getVoteType());
	}

	public void initViews() {
		((TextView) findViewById(R.id.listTitle))
				.setText(R.string.title_preview);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(this);
		Button submitBtn = (Button) findViewById(R.id.btn_done);
		// The shared detail layout is reused here: Done is shown, the head layout and the comment
		// button are hidden.
		submitBtn.setVisibility(View.VISIBLE);
		submitBtn.setOnClickListener(this);
		findViewById(R.id.head_layout).setVisibility(View.GONE);
		progressBar = (ProgressBar) findViewById(R.id.list_progress);
		((TextView) findViewById(R.id.detail_name)).setText(activity.getName());
		((TextView) findViewById(R.id.detail_time)).setText(activity
				.getDateRange());
		View headView = getLayoutInflater().inflate(
				R.layout.activitypx_header_layout, null);
		contentView = (TextView) headView.findViewById(R.id.detail_content);
		contentView.setText(activity.getRemark());
		Button button = (Button) headView
				.findViewById(R.id.btn_activity_comment);
		button.setVisibility(View.GONE);
		voteModeView = (TextView) headView.findViewById(R.id.word_select_mode);
		// Vote type 2 is labelled as multiple selection and any other value as single selection.
		// With no vote type, the label keeps its layout text.
		if (activity.getVoteType() != null) {
			if (activity.getVoteType().intValue() == 2)
				voteModeView.setText(getString(R.string.word_brackets,
						getString(R.string.word_multi_selection)));
			else
				voteModeView.setText(getString(R.string.word_brackets,
						getString(R.string.word_single_selection)));
		}
		listView = (ListView) findViewById(R.id.listview);
		// The header is added before setAdapter, so it appears above the options.
		listView.addHeaderView(headView);
		listView.setAdapter(previewAdapter);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_done:
			// A new task starts only when none exists or the last one has FINISHED, so repeated
			// taps do not run it twice.
			if (submitTask == null
					|| submitTask.getStatus() == AsyncTask.Status.FINISHED) {
				submitTask = (PxActivityPreviewPublishTask) new PxActivityPreviewPublishTask(
						this, progressBar).execute();
			}
			break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitypx_detail_layout);
		readIntent();
		initViews();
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
