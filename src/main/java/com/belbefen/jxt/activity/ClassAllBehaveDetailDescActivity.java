/*
 * Lists one class's behaviour records in a pull-to-refresh list, with the same time-range dropdown
 * used by the pie-chart screen. Every load goes through loadBehaveRecords, which starts a
 * ClassAllBehaveLoader with this activity and a direction code. The loader can read the
 * package-visible classId, taken from the intent, and filterIndex. Pull-down, the first load and a
 * range change pass 1, and pull-up passes 2. The back button and the dropdown are handled in
 * onClick, and the statistics button, relabelled "表现", goes to ClassAllBehaveToListListener.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.BehaveHistoryAdapter;
import com.belbefen.jxt.view.StatusBarView;

public class ClassAllBehaveDetailDescActivity extends BaseActivity implements View.OnClickListener,
  com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> {

    private TextView titleList;
    private TextView oneWeekText, oneMonthText, threeMonthText, todayText;
    LinearLayout listLayout;

    private ImageButton backButton;
    PullToRefreshListView listView;

    TextView nameView;
    StatusBarView statusBar;
    String classId;
    private ClassAllBehaveLoader loadTask;
    BehaveHistoryAdapter adapter;
    /**
     * Range code: 0 today, 1 one week, 2 one month, 3 three months, set in onClick.
     */
    int filterIndex = 0;

    /**
     * True means the next showFilterView call opens the dropdown. The flag flips on every call.
     */
    private Boolean filterVisible = true;

    @Override
    public void onPullDownToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        loadBehaveRecords(1);
    }

    @Override
    public void onPullUpToRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        loadBehaveRecords(2);
    }

    /**
     * Only one load runs at a time. For example, pulling up while a pull-down load is unfinished
     * cancels the pull-down and starts a load with direction 2.
     */
    private void loadBehaveRecords(int direct) {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        loadTask = (ClassAllBehaveLoader) new ClassAllBehaveLoader(this, direct)
          .execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.behave_class_detail_layout_item);

        backButton = (ImageButton) findViewById(R.id.btn_back);

        titleList = (TextView) findViewById(R.id.titlelist);
        todayText = (TextView) findViewById(R.id.today);
        oneWeekText = (TextView) findViewById(R.id.txt_one_week);
        oneMonthText = (TextView) findViewById(R.id.txt_one_month);
        threeMonthText = (TextView) findViewById(R.id.txt_three_month);
        listLayout = (LinearLayout) findViewById(R.id.list_layout);

        backButton.setOnClickListener(this);
        titleList.setOnClickListener(this);
        todayText.setOnClickListener(this);
        oneWeekText.setOnClickListener(this);
        oneMonthText.setOnClickListener(this);
        threeMonthText.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.listTitle);
        title.setText("表现记录");
        Button statisticButton = (Button) findViewById(R.id.statistic_behave);
        statisticButton.setVisibility(View.VISIBLE);
        statisticButton.setText("表现");
        statisticButton.setOnClickListener(new ClassAllBehaveToListListener(this));

        nameView = (TextView) findViewById(R.id.list_item_name);
        statusBar = (StatusBarView) findViewById(R.id.list_item_statusbar);
        listView = (PullToRefreshListView) findViewById(R.id.listview);
        // BOTH turns on both gestures, so the two refresh callbacks above can fire.
        listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.BOTH);
        adapter = new BehaveHistoryAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        classId = getIntent().getStringExtra("classId");
        // The first load uses direction 1, the same as pull-down.
        loadBehaveRecords(1);
    }

    @Override
    public void onClick(View v) {
        // Tapping the header only toggles the dropdown and keeps filterIndex. Each range option
        // sets its code first.
        if (v == oneWeekText || v == oneMonthText || v == threeMonthText || v == todayText || v == titleList) {
            if (v == oneWeekText) {
                filterIndex = 1;
            } else if (v == oneMonthText) {
                filterIndex = 2;
            } else if (v == threeMonthText) {
                filterIndex = 3;
            } else if (v == todayText) {
                filterIndex = 0;
            }

            showFilterView(v);
        } else if (v == backButton) {
            finish();
        } else {
            filterIndex = 0;
        }

    }

    /**
     * A closed dropdown opens, and an open one closes. When a range option was tapped, its text
     * goes into the header and the list reloads with direction 1 under the new filterIndex.
     */
    public void showFilterView(View v) {
        if (filterVisible) {
            listLayout.setVisibility(View.VISIBLE);
        } else {
            listLayout.setVisibility(View.GONE);
        }
        titleList.setSelected(filterVisible);
        filterVisible = !filterVisible;

        if (v != titleList) {
            titleList.setText(((TextView) v).getText().toString());
            loadBehaveRecords(1);
        }
    }

}
