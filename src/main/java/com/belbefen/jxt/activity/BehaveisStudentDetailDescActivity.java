/*
 * Shows one student's behaviour history in a pull-to-refresh list that can be pulled at either
 * end, with the same period filter as the statistics screens. loadPage starts a loader for a page
 * number and first cancels any unfinished one, so only one page load runs at a time. Pulling down
 * and changing the period both reload page 1, while pulling up requests page 2.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.BehaveHistoryAdapter;
import com.belbefen.jxt.view.DetailStatusBarView;
import com.belbefen.jxt.view.HeadImage;

public class BehaveisStudentDetailDescActivity extends BaseActivity implements OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{
	public String studentName;
	private ImageButton backButton;
	private Button statisticButton;
	BehaveHistoryAdapter adapter;
	HeadImage headImage;
	TextView studentNameText;
	DetailStatusBarView statusBar;
	PullToRefreshListView listView;
	private TextView titleList;
	private TextView weekButton;
	private TextView monthButton;
	private TextView threeMonthButton;
	int filterIndex = 0;
	LinearLayout listLayout;
	private TextView todayButton;
	private Boolean expanded = true;
	private StudentBehaveDetailLoader loader;
	String studentId;
	String classId;
	
	/**
	 * Cancelling first means a slow earlier page cannot arrive after the page that replaced it.
	 */
	private void loadPage(int page){
		if(loader!=null && loader.getStatus() != AsyncTask.Status.FINISHED){
			loader.cancel(true);
		}
		loader = (StudentBehaveDetailLoader) new StudentBehaveDetailLoader(this, page).execute();
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling down always restarts from page 1.
		loadPage(1);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Pulling up always requests page 2 rather than the page after the last one loaded, so
		// repeated pull-ups ask for the same page.
		loadPage(2);
	}
	
	@Override
	public void onClick(View v) {
		// The title only toggles the list. Any view outside this group resets filterIndex to 0,
		// and 0 also stands for today.
		if (v == weekButton || v == monthButton || v == threeMonthButton
				|| v == todayButton || v == titleList) {
			if (v == weekButton)
				filterIndex = 1;
			else if (v == monthButton)
				filterIndex = 2;
			else if (v == threeMonthButton)
				filterIndex = 3;
			else if (v == todayButton) {
				filterIndex = 0;
			}
			showFilterView(v);
		} else {
			filterIndex = 0;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.behave_isstudent_detail_desc_layout);
		titleList = (TextView) findViewById(R.id.titlelist);
		todayButton = (TextView) findViewById(R.id.today);
		weekButton = (TextView) findViewById(R.id.txt_one_week);
		monthButton = (TextView) findViewById(R.id.txt_one_month);
		threeMonthButton = (TextView) findViewById(R.id.txt_three_month);
		listLayout = (LinearLayout) findViewById(R.id.list_layout);
		titleList.setOnClickListener(this);
		todayButton.setOnClickListener(this);
		weekButton.setOnClickListener(this);
		monthButton.setOnClickListener(this);
		threeMonthButton.setOnClickListener(this);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new DetailFinishListener(this));
		TextView titleBar = (TextView) findViewById(R.id.listTitle);
		titleBar.setText("表现记录");
		statisticButton = (Button) findViewById(R.id.statistic_behave);
		// Teachers get the button with its label and listener. Other users get the button hidden
		// and no listener attached.
		if(MainApplication.instance.isTeacher()){
			statisticButton.setVisibility(View.VISIBLE);
			statisticButton.setText("表现");
			statisticButton.setOnClickListener(new DetailToBehaveListListener(this));
		}else{
			statisticButton.setVisibility(View.GONE);
		}
		
		headImage = (HeadImage) findViewById(R.id.list_item_head);
		studentNameText = (TextView) findViewById(R.id.list_item_name);
		statusBar = (DetailStatusBarView) findViewById(R.id.list_item_statusbar);
		
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		// BOTH turns on the pull-down and pull-up callbacks handled above.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new BehaveHistoryAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		
		// studentId is read after the views are set up but before the first page load starts.
		studentId = getIntent().getStringExtra("studentId");
		loadPage(1);
		
	}
	
	// Toggles the period list; picking a period shows it in the title and reloads the first page
	public void showFilterView(View v){
		// expanded starts true, so the first tap shows the period list and each later tap flips
		// it.
		if(expanded){
			listLayout.setVisibility(View.VISIBLE);
		}else{
			listLayout.setVisibility(View.GONE);
		}
		titleList.setSelected(expanded);
		expanded = !expanded;
		// A period pick updates the title and restarts paging from page 1.
		if(v !=titleList){
			titleList.setText(((TextView)v).getText().toString());
			loadPage(1);
		}
	}
}
