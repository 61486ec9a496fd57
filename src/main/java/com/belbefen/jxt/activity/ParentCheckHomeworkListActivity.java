/*
 * Lists the homework of one target, named by the "targetId" and "targetName" extras, one day at a
 * time. The shown day is currentDate, and previous/next buttons move it through listener classes.
 * updateDateNav sets the day label and which of those buttons are visible. Every load goes through
 * loadHomework, which cancels a load still in progress and starts HomeworkListLoadTask with a
 * direction code and the date, so only the latest request continues. The first load, pull down,
 * pull up and a RESULT_OK from a child screen all reload currentDate.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.HomeworkListAdapter;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.view.NoDataView;

import java.util.Date;
import java.util.List;

/**
 * 作业列表
 */
public class ParentCheckHomeworkListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	public ImageButton backButton; //标题位置返回按钮
	
	private Button prevPageButton;
	private Button nextPageButton;
	Date currentDate; //日期偏移指示位置
	String targetId; //查看目标ID
	private String targetName; //查看目标的名称
	String statusFilter; // 当前状态过滤
	String lastId; // 加载更多时最后一条作业的ID
	HomeworkListAdapter adapter; // 列表适配器
	private TextView todayText;
	private HomeworkListLoadTask loadTask;
	PullToRefreshListView listView;
	
	
	/**
	 * Finds currentDate, formatted as yyyy-MM-dd, among the dates from
	 * DateUtils.getDatesBefore(today, 4). Index 0 gets the today label and only the previous
	 * button. The last index shows only the next button, and any index in between shows both. Any
	 * other index shows the date as month and day. If currentDate is not in the list, indexOf
	 * gives -1, no visibility branch runs, and the buttons keep their earlier state.
	 */
	final void updateDateNav() {
		List<String> dates = DateUtils.getDatesBefore(new Date(), 4);
		String currentDateStr = DateUtils.formatDateOrEmpty("yyyy-MM-dd", currentDate);
		int total = dates.size();
		int index = dates.indexOf(currentDateStr);
		if(index == 0){
			nextPageButton.setVisibility(View.INVISIBLE);
			prevPageButton.setVisibility(View.VISIBLE);
			todayText.setText(R.string.word_today);
		}else{
			todayText.setText(DateUtils.formatDate(currentDate, "MM月dd日"));
		}
		if(index == total -1){
			nextPageButton.setVisibility(View.VISIBLE);
			prevPageButton.setVisibility(View.INVISIBLE);
		}
		if(index > 0 && index < total -1){
			nextPageButton.setVisibility(View.VISIBLE);
			prevPageButton.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 加载作业列表，
	 */
	public void loadHomework(final int direction, final Date offsetDate) {
		// Cancelling with interruption keeps an older load from finishing after a newer one was
		// requested; a task can't be rerun, so a new one is always created.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		loadTask = new HomeworkListLoadTask(ParentCheckHomeworkListActivity.this, direction, offsetDate);
		loadTask.execute();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadHomework(1, currentDate);
	}

	/**
	 * Both refresh callbacks reload currentDate. Only the direction code differs: 1 in onPullDownToRefresh, 2 here.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadHomework(2, currentDate);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Any RESULT_OK, whatever the request code, triggers this reset and reload.
			currentDate = new Date(); // 返回时跳到今天
			loadHomework(1, currentDate);
			listView.setRefreshing(false);
		}
	}
	/**
	 * 初始化作业列表
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_list_layout);
		TextView listTitle = (TextView) this.findViewById(R.id.listTitle);
		listTitle.setText(R.string.title_homework);
		//返回按钮事件

		backButton = (ImageButton) this.findViewById(R.id.btn_back);
		backButton.setOnClickListener(new HomeworkListBackListener(ParentCheckHomeworkListActivity.this));
		// 显示查看目标名称
		
		Intent intent = getIntent();
    	// Both values come from the launching intent; targetName is shown under the title.
    	targetId = intent.getStringExtra("targetId");
    	targetName= intent.getStringExtra("targetName");
    	TextView listTitleTargetName = (TextView) this.findViewById(R.id.listTitleTargetName);
    	listTitleTargetName.setText(targetName);
    	//处理前后日期选择
    	prevPageButton = (Button) this.findViewById(R.id.btn_pre_page);
    	nextPageButton = (Button) this.findViewById(R.id.btn_next_page);
    	todayText = (TextView) findViewById(R.id.word_this_day);
    	//设置时间选择
    	prevPageButton.setOnClickListener(new HomeworkListPrevDayListener(ParentCheckHomeworkListActivity.this));
    	nextPageButton.setOnClickListener(new HomeworkListNextDayListener(ParentCheckHomeworkListActivity.this));
    	
    	//默认加载今天的作业
    	currentDate = new Date();
    	//默认显示全部
    	statusFilter = null;
    	//更新日期导航
		updateDateNav();	
		// 作业列表
    	listView = (PullToRefreshListView)findViewById(R.id.listview);
		// BOTH lets the list be pulled from either end, so both refresh callbacks can fire.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new HomeworkListAdapter(ParentCheckHomeworkListActivity.this);
		
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(ParentCheckHomeworkListActivity.this);
		listView.setOnItemClickListener(new HomeworkListItemClickListener(ParentCheckHomeworkListActivity.this));
		
		// The no-data view names homework in both its message and its button text.
		NoDataView emptyView = new NoDataView(ParentCheckHomeworkListActivity.this,
                null, getString(R.string.word_no_data, getString(R.string.title_homework)),
                getString(R.string.btn_no_data, getString(R.string.title_homework)),
                false);
        listView.getRefreshableView().setEmptyView(emptyView);

		// The first load uses direction 1, the same as onPullDownToRefresh.
		loadHomework(1, currentDate);
	}
	@Override
	public void onStart() {
		super.onStart();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		
	}

	
}
