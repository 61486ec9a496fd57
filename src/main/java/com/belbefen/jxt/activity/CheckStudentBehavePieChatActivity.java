/*
 * Draws a pie chart of one student's behaviour totals by category, with a dropdown of time ranges:
 * today, one week, one month and three months. onCreate wires the views, picks the title by the
 * user's role and starts a CheckStudentBehavePieLoader, which receives this activity. The loader
 * can reach the package-visible fields behaveDetail, filterIndex and targetId. addChartView reads
 * behaveDetail, so it may run only after that field is set; nothing in this class sets it. Picking
 * a range closes the dropdown, shows the range's text in the header and starts a new load.
 */
package com.belbefen.jxt.activity;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.BehaveDetailResponse;
import com.belbefen.jxt.entity.StudentBeHave;
import com.belbefen.jxt.view.BudgetChartBuilder;
import com.belbefen.jxt.view.DetailStatusBarView;
import com.belbefen.jxt.view.HeadImage;
import org.achartengine.GraphicalView;

import java.util.List;
import java.util.Random;

public class CheckStudentBehavePieChatActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout chatView;
    private TextView title;
    private Button statisticButton;
    private Button behaveDetailButton;
    private TextView titleList;
    private TextView oneWeekText, oneMonthText, threeMonthText, todayText;
    LinearLayout listLayout;
    /**
     * Range code set in onClick: 0 today, 1 one week, 2 one month, 3 three months. It starts at 0.
     */
    int filterIndex = 0;
    /**
     * True means the next showFilterView call opens the dropdown. The flag flips on every call.
     */
    private Boolean filterVisible = true;
    String filterKey;
    BehaveDetailResponse behaveDetail;
    public String targetId;
    private ImageButton backButton;
    private LinearLayout detailLayout;

    HeadImage headImage;
    TextView nameView;
    DetailStatusBarView statusBar;

    private CheckStudentBehavePieLoader loadTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.behave_isstudent_layout);
        detailLayout = (LinearLayout) findViewById(R.id.detail_linearlayout);
        detailLayout.setVisibility(View.VISIBLE);
        chatView = (RelativeLayout) findViewById(R.id.layout_chat_view);

        title = (TextView) findViewById(R.id.listTitle);
        statisticButton = (Button) findViewById(R.id.statistic_behave);
        // A teacher gets the statistics button and the title "表现统计". A parent only gets the title
        // "在校表现". Any other role keeps whatever the layout sets.
        if (MainApplication.instance.isTeacher()) {
            statisticButton.setVisibility(View.VISIBLE);
            title.setText("表现统计");
            statisticButton.setOnClickListener(new StudentPieToBehaveListListener(this));
        } else if (MainApplication.instance.isParent()) {
            title.setText("在校表现");
        }

        titleList = (TextView) findViewById(R.id.titlelist);
        todayText = (TextView) findViewById(R.id.today);
        oneWeekText = (TextView) findViewById(R.id.txt_one_week);
        oneMonthText = (TextView) findViewById(R.id.txt_one_month);
        threeMonthText = (TextView) findViewById(R.id.txt_three_month);
        listLayout = (LinearLayout) findViewById(R.id.list_layout);
        titleList.setOnClickListener(this);
        todayText.setOnClickListener(this);
        oneWeekText.setOnClickListener(this);
        oneMonthText.setOnClickListener(this);
        threeMonthText.setOnClickListener(this);

        backButton = (ImageButton) findViewById(R.id.btn_back);
        backButton.setOnClickListener(new PieFinishListener(this));

        targetId = getIntent().getStringExtra("targetId");

        headImage = (HeadImage) findViewById(R.id.list_item_head);
        nameView = (TextView) findViewById(R.id.list_item_name);
        statusBar = (DetailStatusBarView) findViewById(R.id.list_item_statusbar);

        behaveDetailButton = (Button) findViewById(R.id.behave_detail_button);
        behaveDetailButton.setOnClickListener(new PieToDetailListener(this));

        loadBehaveData();
    }

    private void loadBehaveData() {
        // An unfinished load is cancelled before a new one starts, so an older filter's result
        // cannot land after the newer one. A fresh task is created each time because an AsyncTask
        // executes only once.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
        }
        loadTask = (CheckStudentBehavePieLoader) new CheckStudentBehavePieLoader(this).execute();
    }

    /**
     * Existing children are removed first so that repeated loads replace the chart instead of
     * stacking charts.
     */
    final void addChartView() {
        if (chatView.getChildCount() > 0) {
            chatView.removeAllViews();
        }

        GraphicalView view = new BudgetChartBuilder().createBudgetView(
                this,
                getBehaveTotals(),
                getBehaveDescriptions(),
                createRandomColors());
        chatView.addView(view);
    }

    /**
     * Totals, descriptions and colours all walk the same list in the same order, so index i means
     * the same category in all three. For example, a list [A total 3, B total 5] gives totals {3,
     * 5} and descriptions {A, B}.
     */
    private double[] getBehaveTotals() {
        double[] totals = null;

        List<StudentBeHave> behaveList = behaveDetail.getStudentBehave().getBehaveList();
        totals = new double[behaveList.size()];

        for (int i = 0; i < totals.length; i++) {
            totals[i] = behaveList.get(i).getTotal();
        }

        return totals;
    }

    private String[] getBehaveDescriptions() {
        String[] descriptions = null;

        List<StudentBeHave> behaveList = behaveDetail.getStudentBehave().getBehaveList();
        descriptions = new String[behaveList.size()];
        for (int i = 0; i < descriptions.length; i++) {
            descriptions[i] = behaveList.get(i).getDescription();
        }

        return descriptions;
    }

    /**
     * Each category gets a fresh random colour on every rebuild, so colours change between loads
     * and two slices may share one. nextInt(255) yields 0 to 254, so no channel ever reaches 255.
     */
    private int[] createRandomColors() {
        Random random = new Random();
        int[] colors = new int[behaveDetail.getStudentBehave().getBehaveList().size()];

        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.rgb(random.nextInt(255), random.nextInt(255), random.nextInt(255));
        }

        return colors;
    }

    @Override
    public void onClick(View v) {
        // Tapping the header only toggles the dropdown and keeps the current filterIndex. Each
        // range option sets its code before the toggle.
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
        } else {
            filterIndex = 0;
        }

    }

    /**
     * Example: tapping the header while closed shows the list, marks the header selected and sets
     * filterVisible to false. Tapping "one month" then hides the list, unselects the header and
     * sets the flag back to true. It also copies the option's text into the header and reloads
     * with filterIndex 2.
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
            loadBehaveData();
        }
    }
}
