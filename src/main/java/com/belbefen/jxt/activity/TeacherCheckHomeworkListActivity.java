/*
 * Teacher view of homework for one target, shown one day at a time over a short window of recent
 * days, with pull-to-refresh at both ends. onCreate reads targetId, schoolId and targetName, sets
 * up the list, adapter, empty view and day buttons, then loads today. Every load goes through
 * loadHomework, which cancels a running LoadHomeworkWorksTask first. The day listeners and the
 * task receive the activity and can reach the package-private currentDate.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.TeacherHomeworkListAdapter;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.view.NoDataView;

import java.util.Date;
import java.util.List;

/**
 * 老师审核作业情况界面
 */
public class TeacherCheckHomeworkListActivity extends BaseActivity implements OnRefreshListener2<ListView> {

	PullToRefreshListView listView;
	TeacherHomeworkListAdapter adapter;
	private LoadHomeworkWorksTask loadTask; // 加载作业列表
	String targetId;
	String targetName;
	String schoolId;
	/**
	 * Day being shown; it starts at today and is reset to today after a RESULT_OK return.
	 */
	Date currentDate;
	String lastId;
	private NoDataView emptyView;
	public ImageButton backButton;

	private Button nextPageButton;
	private Button prevPageButton;
	private TextView todayLabel;

	/**
	 * Finds currentDate, as a yyyy-MM-dd string, in the list from DateUtils.getDatesBefore. Index
	 * 0 counts as today: next is hidden and the empty view's button is shown. The last index hides
	 * prev. Indexes in between show both buttons. Example: with four dates, index 3 shows next and
	 * hides prev. A date not in the list (index -1) only changes the label.
	 */
	final void updateDateButtons() {
		// 最大日期范围设置
		List<String> dates = DateUtils.getDatesBefore(new Date(), 4);
		// 当前的时间转换成字符串
		String currentDateStr = DateUtils.formatDateOrEmpty("yyyy-MM-dd", currentDate);

		int size = dates.size();
		int currentIndex = dates.indexOf(currentDateStr);

		if (currentIndex == 0) {
			nextPageButton.setVisibility(View.INVISIBLE);
			prevPageButton.setVisibility(View.VISIBLE);
			todayLabel.setText(R.string.word_today);
			emptyView.setShowBtnView(true);
		} else {
			todayLabel.setText(DateUtils.formatDate(currentDate, "MM月dd日"));
		}
		if (currentIndex == size - 1) {
			nextPageButton.setVisibility(View.VISIBLE);
			prevPageButton.setVisibility(View.INVISIBLE);
			emptyView.setShowBtnView(false);
		}
		if (currentIndex > 0 && currentIndex < size - 1) {
			nextPageButton.setVisibility(View.VISIBLE);
			prevPageButton.setVisibility(View.VISIBLE);
			emptyView.setShowBtnView(false);
		}
	}

	/**
	 * Direction is 1 for pull-down and initial loads and 2 for pull-up. Any unfinished task is
	 * cancelled so results from an older request do not land.
	 */
	public void loadHomework(int loadDirection, Date date) {
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		loadTask = (LoadHomeworkWorksTask) new LoadHomeworkWorksTask(this, loadDirection, date).execute();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadHomework(1, currentDate);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadHomework(2, currentDate);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK from a child screen resets to today and reloads. setRefreshing(false)
		// shows the refresh indicator without scrolling the list.
		if (resultCode == RESULT_OK) {
			currentDate = new Date();
			loadHomework(1, currentDate);
			listView.setRefreshing(false);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_list_layout);

		TextView titleView = (TextView) findViewById(R.id.listTitle);
		titleView.setText(R.string.title_homework);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new TeacherCheckFinishListener(this));

		// 新建按钮
		Button itemButton = (Button) findViewById(R.id.btn_showNew);
		// Only teachers get the new-homework button made visible; for others it keeps its layout
		// visibility.
		if (MainApplication.instance.isTeacher()) {
			itemButton.setVisibility(View.VISIBLE);
		}
		// The same listener serves the header button and the empty view's button.
		NewHomeworkClickListener newHomeworkClickListener = new NewHomeworkClickListener(TeacherCheckHomeworkListActivity.this);
		itemButton.setOnClickListener(newHomeworkClickListener);

		// 老师审核作业情况--联系人信息
		targetId = this.getIntent().getStringExtra("targetId");
		schoolId = this.getIntent().getStringExtra("schoolId");
		targetName = this.getIntent().getStringExtra("targetName");
		TextView nameView = (TextView) findViewById(R.id.listTitleTargetName);
		nameView.setText(targetName);

		prevPageButton = (Button) findViewById(R.id.btn_pre_page);
		nextPageButton = (Button) findViewById(R.id.btn_next_page);
		todayLabel = (TextView) findViewById(R.id.word_this_day);

		prevPageButton.setOnClickListener(new HomeworkFilterPrevListener(this));
		nextPageButton.setOnClickListener(new HomeworkFilterNextListener(this));

		currentDate = new Date();
		lastId = null;

		// 作业列表
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// BOTH enables pull-down and pull-up, which map to the two refresh callbacks.
		listView.setMode(Mode.BOTH);

		adapter = new TeacherHomeworkListAdapter(TeacherCheckHomeworkListActivity.this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(new HomeworkStudentItemClickListener(TeacherCheckHomeworkListActivity.this));

		// List empty view
		emptyView = new NoDataView(TeacherCheckHomeworkListActivity.this, newHomeworkClickListener, this.getString(R.string.word_no_data,
				getString(R.string.title_homework)), this.getString(R.string.btn_no_data, getString(R.string.title_homework)), true);
		// The empty view is attached to the inner ListView that the pull-to-refresh wrapper
		// contains.
		listView.getRefreshableView().setEmptyView(emptyView);

		// 更新按钮显示
		updateDateButtons();

		// The first load runs after the buttons are set up for today.
		loadHomework(1, currentDate);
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
