/*
 * Shows behaviour statistics for the target given in the intent, with a whole-class row and a list
 * of entries, filtered by period. Tapping a period label sets filterIndex and calls
 * showFilterView, which reloads through loadStatistic. loadStatistic cancels any unfinished fetch,
 * so at most one fetch is meant to be running. Tapping the whole-class row or a list item goes to
 * separate listeners that each receive this activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.BehaveListAdapter;
import com.belbefen.jxt.entity.ClassBehaveInfo;
import com.belbefen.jxt.view.StatusBarViewNew;

public class BehaveStatisticActivity extends BaseActivity implements OnClickListener{

	public ImageButton backButton;
	BehaveListAdapter adapter;
	private ListView listView;
	private TextView listItemName;
	private RelativeLayout detailLayout;
	private TextView allClassText;
	private BehaveStatisticFetchTask loadTask;
	StatusBarViewNew statusBar;
	private TextView titleList;
	private TextView weekButton;
	private TextView monthButton;
	private TextView threeMonthButton;
	/**
	 * Chosen period: 0 for today, 1 for a week, 2 for a month and 3 for three months.
	 */
	int filterIndex = 0;
	LinearLayout listLayout;
	private TextView todayButton;
	/**
	 * True means the next toggle opens the period list.
	 */
	private Boolean expanded = true;
	String targetId;
	String targetName;
	ClassBehaveInfo classBehaveInfo;
	
	
	public void loadStatistic(){
		// An unfinished fetch is cancelled so that only the newest result is shown.
		if(loadTask!=null && loadTask.getStatus() != AsyncTask.Status.FINISHED){
			loadTask.cancel(true);
		}
		loadTask = (BehaveStatisticFetchTask) new BehaveStatisticFetchTask(this).execute();
	}
	
	@Override
	public void onClick(View v) {
		// The title only toggles the list and keeps the current filterIndex. Any other view resets
		// filterIndex to 0.
		if (v == todayButton || v == weekButton || v == monthButton || v == threeMonthButton || v == titleList) {
			if (v == todayButton) {
				filterIndex = 0;
			} else if (v == weekButton)
				filterIndex = 1;
			else if (v == monthButton)
				filterIndex = 2;
			else if (v == threeMonthButton)
				filterIndex = 3;
			showFilterView(v);
		} else {
			filterIndex = 0;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.behave_statistic_layout);
		listItemName = (TextView) findViewById(R.id.list_item_name);
		targetId = getIntent().getStringExtra("targetId");
		targetName = getIntent().getStringExtra("targetName");
		listItemName.setText(targetName);
		allClassText = (TextView) findViewById(R.id.class_all);
		// The whole-class row gets a fixed label, while the target row takes targetName from the
		// intent.
		allClassText.setText("全班");
		statusBar = (StatusBarViewNew) findViewById(R.id.class_statusbar);
		detailLayout = (RelativeLayout) findViewById(R.id.class_behave_detail_layout);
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
		backButton.setOnClickListener(new StatisticFinishListener(this));
		Button statisticButton = (Button) findViewById(R.id.statistic_behave);
		// Only teachers see the button and its label, although the listener below is attached for
		// every user.
		if(MainApplication.instance.isTeacher()){
			statisticButton.setVisibility(View.VISIBLE);
			statisticButton.setText("表现");
		}
		statisticButton.setOnClickListener(new StatisticToBehaveListListener(this));
		listView = (ListView) findViewById(R.id.listview_behave);
		adapter = new BehaveListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new StatisticItemClickListener(this));
		detailLayout.setOnClickListener(new StatisticClassChartListener(this));
		loadStatistic();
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
	
	// Toggles the period list; picking a period shows it in the title and reloads
	public void showFilterView(View v) {
		// expanded starts true, so the first tap opens the list and each later tap flips it. The
		// title's selected state mirrors whether the list is open.
		if (expanded) {
			listLayout.setVisibility(View.VISIBLE);
		} else {
			listLayout.setVisibility(View.GONE);
		}
		titleList.setSelected(expanded);
		expanded = !expanded;
		// Picking a period also closes the open list through the toggle above, then replaces the
		// title text before reloading.
		if (v != titleList) {
			titleList.setText(((TextView) v).getText().toString());
			loadStatistic();
		}
	}
	
}
