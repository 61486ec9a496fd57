/*
 * Shows a vote-type activity: the same creator and status header, a list header holding the
 * description, a comment button and a single/multi-select label, and a list of vote options.
 * LoadActivityDetailTask fills the options after onCreate calls its refresh().
 * SubmitActivityVoteTask sends the vote, and both tasks are given this activity. The vote button
 * starts disabled and its click listener routes to submitVote. submitVote reads the public
 * voteEntity, so that field has to be set before a vote is made.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.VoteOptionAdapter;
import com.belbefen.jxt.entity.Activity;
import com.belbefen.jxt.entity.ActivityPxEntity;
import com.belbefen.jxt.entity.SendStudentMessageDto;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.HeadImage;

public class ActivityPxActivity extends BaseActivity {

	/**
	 * Loader for the activity detail and its vote options. It is started once from onCreate
	 * through refresh().
	 */
	LoadActivityDetailTask voteLoader;
	private SubmitActivityVoteTask submitTask;
	public VoteOptionAdapter adapter;
	Activity activity;
	/**
	 * Holds the vote being built. submitVote reads its vote id to decide whether anything was
	 * chosen.
	 */
	public ActivityPxEntity voteEntity;
	SendStudentMessageDto groupSelection;
	public ListView listView;
	TextView statusText;
	TextView contentText;
	TextView selectModeText;
	Button voteButton;
	public ImageButton backButton;
	private Button classButton;

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Request code 0 with result code 1 stores the grade/class selection from the "groupList"
		// extra. All other results are ignored.
		switch (requestCode) {
		case 0:
			switch (resultCode) {
			case 1:
				groupSelection = (SendStudentMessageDto) data
						.getSerializableExtra("groupList");
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activitypx_detail_layout);
		final TextView listTitleView = (TextView) findViewById(R.id.listTitle);
		this.backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ActivityPxCancelListener(this));
		Intent intent = getIntent();
		this.activity = (Activity) intent.getSerializableExtra("entityDetail");
		listTitleView.setText(activity.getName());
		HeadImage headView = (HeadImage) findViewById(R.id.creat_user_head);
		UserUtils.loadAvatar(activity.getCreatedUserId(), headView);
		((TextView) findViewById(R.id.creat_user_name)).setText(activity
				.getCreatedUserName());
		((TextView) findViewById(R.id.creat_time)).setText(DateUtils
				.formatDate(activity.getCreatedAt(),"MM-dd HH:mm"));
		statusText = (TextView) findViewById(R.id.detail_status);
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
		((TextView) findViewById(R.id.detail_name)).setText(activity.getName());
		((TextView) findViewById(R.id.detail_time)).setText(activity.getDateRange());
		// listHeader
		LayoutInflater layoutInflater = getLayoutInflater();
		// Header inflated with a null parent, so it takes no layout params from the list. It is
		// added as the first list row below.
		View headerView = layoutInflater.inflate(
				R.layout.activitypx_header_layout, null);
		this.contentText = (TextView) headerView
				.findViewById(R.id.detail_content);
		((Button) headerView.findViewById(R.id.btn_activity_comment))
				.setOnClickListener(new ActivityPxCommentClickListener(this));
		this.selectModeText = (TextView) headerView
				.findViewById(R.id.word_select_mode);
		// Vote type 2 labels the options as multi-select. Any other non-null type labels them
		// single-select. A null type leaves the label as the layout set it.
		if (activity.getVoteType() != null) {
			if (activity.getVoteType() == 2) {
				selectModeText.setText(getString(R.string.word_brackets,
						getString(R.string.word_multi_selection)));
			} else {
				selectModeText.setText(getString(R.string.word_brackets,
						getString(R.string.word_single_selection)));
			}
		}
		listView = (ListView) findViewById(R.id.listview);
		// The header is added before setAdapter, which is the order older ListView versions
		// require.
		listView.addHeaderView(headerView);

		adapter = new VoteOptionAdapter(this);
		listView.setAdapter(adapter);
		this.voteButton = (Button) findViewById(R.id.btn_vote);
		voteButton
				.setOnClickListener(new ActivityPxVoteClickListener(this));
		// Voting is disabled until something else enables the button.
		voteButton.setEnabled(false);
		// The loader is created after the adapter exists, so the results it delivers have a list
		// to fill.
		voteLoader = new LoadActivityDetailTask(this);
		voteLoader.refresh();
	}

	final void submitVote() {
		// Only one submission may be in flight. Calls made while it runs are ignored.
		if (submitTask == null
				|| submitTask.getStatus() == AsyncTask.Status.FINISHED) {
			// A null vote id means no option was picked, so a "no selection" message is shown
			// instead of submitting.
			if (voteEntity.getVoteId() == null) {
				showMessage(getString(R.string.msg_no_select,
						getString(R.string.word_vote_target)));
			} else {
				submitTask = (SubmitActivityVoteTask) new SubmitActivityVoteTask(
						this).execute();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Shows the chosen class name from grade[groupPosition].classList[childPosition] when a
		// selection with a group position of 0 or more exists.
		if (groupSelection != null && groupSelection.getGroupPosition() >= 0) {
			this.classButton.setText(groupSelection.getGradeList()
					.get(groupSelection.getGroupPosition()).getClassList()
					.get(groupSelection.getChildPosition()).getName());
		}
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
