/*
 * Shows a works-collection activity: the creator and status header, a list header with its
 * description and comment button, and a pull-to-refresh list of submitted works backed by
 * ActivityResultAdapter. ActivityZjLoadTask loads the works. Pull-down and the return from the
 * submission screen reload page 1, and pull-up asks for page 2. Votes on a row go through
 * startVote, which hands the row position to ActivityZjVoteTask. The loader is only created in
 * setupViews, so the refresh callbacks rely on onCreate having finished.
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

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.Activity;
import com.belbefen.jxt.entity.ActivityZjEntity;
import com.belbefen.jxt.entity.SendStudentMessageDto;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.HeadImage;

public class ActivityZjActivity extends BaseActivity implements
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

	Activity activity;
	public ActivityZjEntity activityEntity;
	public PullToRefreshListView listView;
	public ActivityResultAdapter adapter;
	public ActivityZjVoteTask voteTask;
	/**
	 * Created in setupViews and reused. restartLoad is the only way pages are requested.
	 */
	ActivityZjLoadTask loader;
	SendStudentMessageDto groupSelection;
	TextView statusText;
	TextView contentText;
	Button voteButton;
	public ImageButton backButton;
	private Button classButton;

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Request code 0 is the submission screen. On RESULT_OK the button is disabled and page 1
		// is reloaded so the new work appears. Other results are ignored.
		switch (requestCode) {
		case 0:
			if (resultCode == RESULT_OK) {
				this.voteButton.setEnabled(false);
				loader.restartLoad(1);
			}
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(
			com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		loader.restartLoad(1);
	}

	@Override
	public void onPullUpToRefresh(
			com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		// Pull-up always asks the loader for page 2.
		loader.restartLoad(2);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activityzj_detail_layout);
		final TextView listTitleView = (TextView) findViewById(R.id.listTitle);
		this.backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new ActivityZjCancelListener(this));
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
		((TextView) findViewById(R.id.detail_name)).setText(activity.getName());
		((TextView) findViewById(R.id.detail_time)).setText(activity
				.getDateRange());
		// listHeader
		LayoutInflater layoutInflater = getLayoutInflater();
		View headerView = layoutInflater.inflate(
				R.layout.activityzj_header_layout, null);
		this.contentText = (TextView) headerView
				.findViewById(R.id.detail_content);
		((Button) headerView.findViewById(R.id.btn_activity_comment))
				.setOnClickListener(new ActivityZjCommentClickListener(this));
		this.listView = (PullToRefreshListView) findViewById(R.id.listview);
		// The header goes on the inner ListView that PullToRefreshListView wraps, because the
		// wrapper itself is not a ListView.
		listView.getRefreshableView().addHeaderView(headerView);
		listView.setOnRefreshListener(this);
		voteButton = (Button) findViewById(R.id.btn_vote);
		voteButton
				.setOnClickListener(new ActivityZjWorksClickListener(this));
		// The works button starts disabled. Nothing in this class re-enables it.
		voteButton.setEnabled(false);
		// setupViews needs statusText, listView and activity, so it runs after they are all
		// assigned.
		setupViews();
	}

	private void setupViews() {
		// Status is a direct index into the status-name array. Status 1 is yellow, 2 is green, and
		// anything else is gray.
		statusText.setText(getResources().getStringArray(
				R.array.activity_name_group_array)[activity.getStatus()]);
		if (activity.getStatus() == 1) {
			statusText.setTextColor(getResources().getColor(R.color.bg_yellow));
		} else if (activity.getStatus() == 2) {
			statusText.setTextColor(getResources().getColor(R.color.bg_green));
		} else {
			statusText.setTextColor(getResources().getColor(R.color.bg_gray));
		}
		adapter = new ActivityResultAdapter(this, this);
		listView.setAdapter(adapter);
		// The loader is built here, before the first restartLoad. Any refresh callback arriving
		// earlier would find it null.
		loader = new ActivityZjLoadTask(this, 1);
		loader.restartLoad(1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// When a group position of 0 or more is set, shows the class name at
		// grade[groupPosition].classList[childPosition].
		if (groupSelection != null && groupSelection.getGroupPosition() >= 0) {
			this.classButton.setText(groupSelection.getGradeList()
					.get(groupSelection.getGroupPosition()).getClassList()
					.get(groupSelection.getChildPosition()).getName());
		}
	}

	void startVote(int position) {
		// At most one vote task runs at a time. Calls made while it runs are ignored, and the row
		// position is handed to the task.
		if (voteTask == null
				|| voteTask.getStatus() == AsyncTask.Status.FINISHED) {
			this.voteTask = new ActivityZjVoteTask(this);
			voteTask.position = position;
			voteTask.execute();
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
