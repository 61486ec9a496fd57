/*
 * Shows one student's behaviour summary, with good and bad counts, avatar, name and a chart built
 * from the behaviour list. Tapping the title opens or closes a panel of periods. Picking a period
 * stores its index, relabels the title and reloads through BehaveDetailLoadTask. That task reads
 * periodIndex and writes detailResponse and the views back into this fragment. populateChart must
 * only run after detailResponse has been set.
 */
package com.belbefen.jxt.fragment;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.achartengine.GraphicalView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.BehaveDetailResponse;
import com.belbefen.jxt.entity.StudentBeHave;
import com.belbefen.jxt.view.BudgetChartBuilder;
import com.belbefen.jxt.view.DetailStatusBarView;
import com.belbefen.jxt.view.HeadImage;

import java.util.List;
import java.util.Random;

public class BehaveDetailFragment extends Fragment implements View.OnClickListener {


	private ImageButton backButton;
	TextView nameText;
	HeadImage headImage;
	TextView titleText;
	private TextView todayText;// 今天
	private TextView oneWeekText;// 一周
	private TextView oneMonthText;// 一个月
	private TextView threeMonthText;// 三个月
	private Button detailButton;
	LinearLayout detailLayout;
	private RelativeLayout chartContainer;
	private BehaveDetailLoadTask detailTask;
	DetailStatusBarView statusBar;
	BehaveDetailResponse detailResponse;
	/**
	 * 0 is today, 1 one week, 2 one month and 3 three months. BehaveDetailLoadTask sends this
	 * value as behavetime.
	 */
	int periodIndex = 0;
	/**
	 * True means the next toggle shows the period panel.
	 */
	Boolean detailVisible = true;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle state) {
		View view = inflater.inflate(R.layout.behave_isstudent_layout, null);

		chartContainer = (RelativeLayout) view
				.findViewById(R.id.layout_chat_view);
		titleText = (TextView) view.findViewById(R.id.titlelist);
		todayText = (TextView) view.findViewById(R.id.today);
		oneWeekText = (TextView) view.findViewById(R.id.txt_one_week);
		oneMonthText = (TextView) view.findViewById(R.id.txt_one_month);
		threeMonthText = (TextView) view.findViewById(R.id.txt_three_month);
		detailLayout = (LinearLayout) view.findViewById(R.id.list_layout);
		titleText.setOnClickListener(this);
		todayText.setOnClickListener(this);
		oneWeekText.setOnClickListener(this);
		oneMonthText.setOnClickListener(this);
		threeMonthText.setOnClickListener(this);
		detailButton = (Button)view.findViewById(R.id.behave_detail_button);
		detailButton.setOnClickListener(new BehaveDetailDescClickListener(this));
		
		backButton = (ImageButton) view.findViewById(R.id.btn_back);
		backButton.setImageResource(R.drawable.top_sliding_btn);
		TextView text = (TextView) view.findViewById(R.id.listTitle);
		text.setText(R.string.title_behave);

		headImage = (HeadImage) view.findViewById(R.id.list_item_head);
		nameText = (TextView) view.findViewById(R.id.list_item_name);
		statusBar = (DetailStatusBarView) view
				.findViewById(R.id.list_item_statusbar);
		// The first load uses periodIndex 0, so it covers today.
		loadDetail();
		return view;
	}

	/**
	 * Each total is turned into an int through intValue, so any fraction is dropped before the
	 * value is stored as a double.
	 */
	private double[] getScores() {
		List<StudentBeHave> behaves = detailResponse.getStudentBehave()
				.getBehaveList();
		// The scores, descriptions and colours are all sized from the same behaviour list, so the
		// chart gets arrays that line up by index.
		double[] staticCost = new double[behaves.size()];
		for (int i = 0; i < staticCost.length; i++) {
			staticCost[i] = behaves.get(i).getTotal().intValue();
		}
		return staticCost;
	}

	private String[] getDescriptions() {
		List<StudentBeHave> behaves = detailResponse.getStudentBehave()
				.getBehaveList();
		String[] staticDescriptions = new String[behaves.size()];
		for (int i = 0; i < staticDescriptions.length; i++) {
			staticDescriptions[i] = behaves.get(i).getDescription();
		}
		return staticDescriptions;
	}

	private int[] getColors() {
		int[] staticColor = new int[detailResponse.getStudentBehave()
				.getBehaveList().size()];
		// nextInt(255) gives 0 to 254 for each channel. The colours are new random values on every
		// chart build.
		Random random = new Random();
		for (int i = 0; i < staticColor.length; i++) {
			staticColor[i] = Color.rgb(random.nextInt(255), random.nextInt(255),
					random.nextInt(255));
		}
		return staticColor;
	}

	private void loadDetail() {
		// A new load cancels any unfinished one, so fast period taps leave only the last request
		// active.
		if (detailTask != null
				&& detailTask.getStatus() != AsyncTask.Status.FINISHED)
			detailTask.cancel(true);
		detailTask = (BehaveDetailLoadTask) new BehaveDetailLoadTask(this)
				.execute();
	}

	final void populateChart() {
		// The previous chart is removed first, so a reload replaces the chart instead of stacking
		// a second one.
		if (chartContainer.getChildCount() > 0)
			chartContainer.removeAllViews();
		BudgetChartBuilder builder = new BudgetChartBuilder();
		GraphicalView chartView = builder.createBudgetView(getActivity(),
				getScores(), getDescriptions(), getColors());
		chartContainer.addView(chartView);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		backButton.setOnClickListener(new BehaveBackClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// The title only toggles the panel and keeps the current periodIndex, while each period
		// label sets its index before the toggle.
		if (v == oneWeekText || v == oneMonthText || v == threeMonthText
				|| v == todayText || v == titleText) {
			if (v == oneWeekText) {
				periodIndex = 1;
			} else if (v == oneMonthText) {
				periodIndex = 2;
			} else if (v == threeMonthText) {
				periodIndex = 3;
			} else if (v == todayText) {
				periodIndex = 0;
			}
			onToggleClick(v);
		} else {
			periodIndex = 0;
		}
	}

	public void onToggleClick(View v) {
		if (detailVisible) {
			detailLayout.setVisibility(View.VISIBLE);
		} else {
			detailLayout.setVisibility(View.GONE);
		}
		titleText.setSelected(detailVisible);
		detailVisible = !detailVisible;

		// A period pick relabels the title with the chosen period text and reloads with the new
		// periodIndex. A title tap only shows or hides the panel.
		if (v != titleText) {
			titleText.setText(((TextView) v).getText().toString());
			loadDetail();
		}
	}

}
