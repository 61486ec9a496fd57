/*
 * Shows one activity's header (creator avatar and name, creation time, status, name and date
 * range) above a pull-to-refresh list of its comments, with an input box and send button for
 * posting a new one. Loading and posting are delegated to ActivityCommentLoader and
 * PostActivityCommentTask, each given this activity. onCreate has to build the adapter and list
 * before the first load at the end of it. Each helper is guarded so at most one post runs at a
 * time and only the newest load stays active.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.CommentAdapter;
import com.belbefen.jxt.entity.Activity;
import com.belbefen.jxt.entity.SendStudentMessageDto;
import com.belbefen.jxt.entity.User;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.HeadImage;

public class ActivityPinglunActivity extends BaseActivity implements
		com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

	/**
	 * Latest comment load. loadComments cancels it if it is still running before replacing it.
	 */
	private ActivityCommentLoader loadTask;

	public CommentAdapter adapter;
	EditText commentInput;
	Activity activity;
	SendStudentMessageDto groupSelection;
	User currentUser;
	public PullToRefreshListView listView;
	private Button classButton;
	private Button sendButton;
	public PostActivityCommentTask sendTask;
	private TextView statusText;
	public ImageButton backButton;

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Only request code 0 with result code 1 is handled. It stores the chosen grade/class
		// selection for onResume to show; other codes are ignored.
		switch (requestCode) {
		case 0:
			switch (resultCode) {
			case 1:
				groupSelection = (SendStudentMessageDto) data
						.getSerializableExtra("groupList");
				break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_layout);
		final TextView listTitleView = (TextView) findViewById(R.id.listTitle);
		this.backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new CancelResultListener(this));
		Intent intent = getIntent();
		// The launching intent must carry the activity under "entityDetail", because every
		// following line dereferences it.
		this.activity = (Activity) intent.getSerializableExtra("entityDetail");
		listTitleView.setText(activity.getName());
		HeadImage headView = (HeadImage) findViewById(R.id.creat_user_head);
		UserUtils.loadAvatar(activity.getCreatedUserId(), headView);
		((TextView) findViewById(R.id.creat_user_name)).setText(activity
				.getCreatedUserName());
		((TextView) findViewById(R.id.creat_time)).setText(DateUtils
				.formatDate(activity.getCreatedAt(),"MM-dd HH:mm"));
		statusText = (TextView) findViewById(R.id.detail_status);
		// The status number is used directly as an index into the status-name array, so it must
		// lie within that array's range. For example, status 2 shows the third name and, below,
		// turns green.
		statusText.setText(getResources().getStringArray(
				R.array.activity_name_group_array)[activity.getStatus()]);
		// Status 1 is yellow, 2 is green, and any other value is gray.
		if(activity.getStatus()==1){
			statusText.setTextColor(getResources().getColor(R.color.bg_yellow));
		}else if(activity.getStatus()==2){
			statusText.setTextColor(getResources().getColor(R.color.bg_green));
		}else{
			statusText.setTextColor(getResources().getColor(R.color.bg_gray));
		}
		((TextView) findViewById(R.id.detail_name)).setText(activity.getName());
		((TextView) findViewById(R.id.detail_time)).setText(activity
				.getDateRange());

		this.listView = (PullToRefreshListView) findViewById(R.id.listview);
		// BOTH enables pull-down and pull-up, which reach this activity through the
		// OnRefreshListener2 callbacks registered below.
		listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
		adapter = new CommentAdapter(this);
		this.listView.setAdapter(adapter);
		// Logged-in user, read once from the application's user context when the screen is
		// created.
		currentUser = MainApplication.instance.getUserContext().getUserEntity();

		listView.setOnRefreshListener(this);
		commentInput = (EditText) findViewById(R.id.txt_sendmessage);
		sendButton = (Button) findViewById(R.id.btn_send);
		sendButton.setOnClickListener(new PinglunSubmitListener(this));
		// The first load runs only after the adapter and refresh listener are in place.
		loadComments(1);
	}

	final void sendComment() {
		// A new post starts only when none exists or the previous one has finished. Taps made
		// while a post is running are dropped silently.
		if (sendTask == null
				|| sendTask.getStatus() == AsyncTask.Status.FINISHED) {
			String text = this.commentInput.getText().toString();
			// Empty input shows a "no input" message naming the content field instead of starting
			// a task.
			if (text == null || text.length() <= 0) {
				showMessage(getString(
						R.string.msg_no_input,
						getString(R.string.word_content)));
			} else {
				sendTask = (PostActivityCommentTask) new PostActivityCommentTask(
						this).execute();
			}
		}
	}

	/**
	 * The page number is passed unchanged to the loader, which decides what that page means.
	 */
	public void loadComments(int pageNumber) {
		if (loadTask != null
				&& loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			// cancel(true) may interrupt the running load, so a stale page does not overwrite the
			// newer request.
			loadTask.cancel(true);
		}
		loadTask = (ActivityCommentLoader) new ActivityCommentLoader(this,
				pageNumber).execute();
	}

	@Override
	public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		// Pull-down always reloads page 1.
		loadComments(1);
	}

	@Override
	public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
		// Pull-up always requests page 2.
		loadComments(2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A group position of -1 or less means nothing was chosen. Otherwise the class name is
		// looked up as grade[groupPosition].classList[childPosition].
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
