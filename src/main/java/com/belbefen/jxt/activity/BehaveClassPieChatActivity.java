/*
 * Draws a pie chart of a class's behaviour totals, one slice per behaviour entry, and lets the
 * user filter it by period. onCreate reads classId, wires the period labels and the buttons, then
 * starts a background fetch. The fetched classBehaveInfo feeds showChart, which builds the chart
 * from three parallel arrays of totals, descriptions and colours. filterIndex records the chosen
 * period before each reload: 0 for today, 1 for a week, 2 for a month and 3 for three months.
 */
package com.belbefen.jxt.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.achartengine.GraphicalView;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.BehaveListResponse;
import com.belbefen.jxt.entity.ClassBehaveInfo;
import com.belbefen.jxt.entity.StudentBeHave;
import com.belbefen.jxt.view.BudgetChartBuilder;
import com.belbefen.jxt.view.StatusBarView;

import java.util.List;
import java.util.Random;

public class BehaveClassPieChatActivity extends BaseActivity implements
		OnClickListener {
	public String classId;
	protected ClassBehaveInfo classBehaveInfo;
	private RelativeLayout chatView;
	private ImageButton backButton;
	private TextView listItemName;
	private PieStatFetchTask loadTask;
	StatusBarView statusBar;
	private TextView titleList;
	private TextView weekButton;
	private TextView monthButton;
	private TextView threeMonthButton;
	int filterIndex = 0;
	LinearLayout listLayout;
	private TextView todayButton;
	/**
	 * True means the next toggle opens the period list; false means it closes it.
	 */
	private Boolean expanded = true;
	private LinearLayout detailLayout;
	private Handler handler = new ChartHandler(this);
	BehaveListResponse behaveListResponse;
	private Button behaveDetailButton;
	private Button statisticButton;
	int position;

	private void loadPieData() {
		// An unfinished fetch is cancelled so that only the newest one draws the chart.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		loadTask = (PieStatFetchTask) new PieStatFetchTask(this).execute();
	}

	final void showChart() {
		// Clears the old chart so that repeated loads replace it instead of stacking charts.
		if (chatView.getChildCount() > 0) {
			chatView.removeAllViews();
		}
		BudgetChartBuilder builder = new BudgetChartBuilder();
		GraphicalView budgetView = builder.createBudgetView(this, getBehaveValues(),
				getBehaveNames(), getBehaveColors());
		chatView.addView(budgetView);
	}

	/**
	 * The values, names and colours arrays all follow the order of getBehaveList, so slice i gets
	 * value i, name i and colour i.
	 */
	private double[] getBehaveValues() {
		List<StudentBeHave> studentBeHaves = classBehaveInfo.getBehaveList();
		double[] result = new double[studentBeHaves.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = studentBeHaves.get(i).getTotal();
		}
		return result;
	}

	private String[] getBehaveNames() {
		List<StudentBeHave> studentBeHaves = classBehaveInfo.getBehaveList();
		String[] result = new String[studentBeHaves.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = studentBeHaves.get(i).getDescription();
		}
		return result;
	}

	private int[] getBehaveColors() {

		List<StudentBeHave> studentBeHaves = classBehaveInfo.getBehaveList();
		int[] result = new int[studentBeHaves.size()];
		// Each call picks new random colours, so slices change colour on every redraw. Each
		// channel ranges from 0 to 254 because nextInt(255) never returns 255.
		Random random = new Random();
		for (int i = 0; i < result.length; i++) {
			result[i] = Color.rgb(random.nextInt(255), random.nextInt(255),
					random.nextInt(255));
		}
		return result;
	}

	@Override
	public void onClick(View v) {
		// Tapping the title leaves filterIndex as it is and only toggles the list. Any view
		// outside this group resets filterIndex to 0.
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
		setContentView(R.layout.behave_class_detail_layout);
		chatView = (RelativeLayout) findViewById(R.id.layout_chat_view);
		detailLayout = (LinearLayout) findViewById(R.id.detail_linearlayout);
		detailLayout.setVisibility(View.VISIBLE);
		statisticButton = (Button) findViewById(R.id.statistic_behave);
		statisticButton.setVisibility(View.VISIBLE);
		statisticButton.setOnClickListener(new PieToBehaveListListener(this));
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
		backButton.setOnClickListener(new FinishClickListener(this));
		classId = getIntent().getStringExtra("classId");
		TextView titleBar = (TextView) findViewById(R.id.listTitle);
		titleBar.setText("表现统计");
		listItemName = (TextView) findViewById(R.id.list_item_name);
		listItemName.setText("全班");
		statusBar = (StatusBarView) findViewById(R.id.list_item_statusbar);
		behaveDetailButton = (Button) findViewById(R.id.behave_detail_button);
		behaveDetailButton.setOnClickListener(new ClassDetailClickListener(this));
		loadPieData();

	}

	// Toggles the period list; picking a period shows it in the title and reloads
	public void showFilterView(View v) {
		// expanded starts true, so the first tap shows the list and later taps alternate between
		// showing and hiding it. The title's selected state follows whether the list is open.
		if (expanded) {
			listLayout.setVisibility(View.VISIBLE);
		} else {
			listLayout.setVisibility(View.GONE);
		}
		titleList.setSelected(expanded);
		expanded = !expanded;
		// Picking a period also flips expanded, so a pick made from the open list closes it. The
		// title takes the picked label before the reload starts.
		if (v != titleList) {
			titleList.setText(((TextView) v).getText().toString());
			loadPieData();
		}
	}

}
