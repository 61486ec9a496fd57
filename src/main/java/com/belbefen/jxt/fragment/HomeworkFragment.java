/*
 * Shows one day's homework list for a student and lets the user step between days with the prev
 * and next buttons. Each load builds its request in getParams, which fetches the student once and
 * sends the requested day plus a paging marker. onLoadEnd then makes the requested day the loaded
 * one and redraws the date buttons. Two dates are kept apart: the date listeners write displayDate
 * from loadedDate, and loadedDate only moves when a load ends. HomeworkItemClickListener reads the
 * cached student id and name when it opens a homework screen.
 */
package com.belbefen.jxt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.BaseListAdapter;
import com.belbefen.jxt.adapter.HomeworkAdapter;
import com.belbefen.jxt.entity.BaseRequest;
import com.belbefen.jxt.entity.HomeworkResponse;
import com.belbefen.jxt.entity.StudentResponse;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.view.NoDataView;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeworkFragment extends BaseListFragment {
    Date loadedDate; //当前显示的作业的日期.
    private TextView targetNameView;
    private Button prevButton;
    private Button nextButton;
    private TextView dayLabel;
    private HomeworkAdapter homeworkAdapter;
    /**
     * studentId and targetName are package-private so HomeworkItemClickListener can read them;
     * both stay null until the first getParams call fills them.
     */
    String studentId;
    String targetName;
    protected Date displayDate; //请求的日期，加载完成后赋给loadedDate.
    /**
     * Paging marker sent as lastId; getParams rewrites it on every request.
     */
    private String lastId;

    /**
     * Sets the label and the prev/next visibility from where loadedDate falls in the DateUtils
     * list, compared as yyyy-MM-dd strings. With four entries, index 0 hides next, index 3 (max -
     * 1) hides prev, and index 1 or 2 shows both. A date missing from the list gives index -1:
     * only the label changes, and both buttons keep whatever visibility they had before.
     */
    private void updateDateButtons() {
        List<String> dateList = DateUtils.getDatesBefore(new Date(), 4);
        String currentDateString = DateUtils.formatDateOrEmpty("yyyy-MM-dd", loadedDate);
        int max = dateList.size();
        int index = dateList.indexOf(currentDateString);
        if(index == 0){ //今天.不能点后一天.
            nextButton.setVisibility(View.INVISIBLE);
            prevButton.setVisibility(View.VISIBLE);
            dayLabel.setText(R.string.word_today);
        }else{
            dayLabel.setText(DateUtils.formatDate(loadedDate, "MM\u6708dd\u65e5"));
        }
        if(index == max -1){ //后退前面的最大日期之前不能点.
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.INVISIBLE);
        }
        if(index >0 && index<max-1){
            nextButton.setVisibility(View.VISIBLE);
            prevButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BaseListAdapter getAdapter() {
        return homeworkAdapter;
    }

    @Override
    protected void onLoadEnd() {
        targetNameView.setText(targetName);
        loadedDate = displayDate;
        updateDateButtons();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // backButton and listView are assigned here but declared in BaseListFragment.
        View v = inflater.inflate(R.layout.homework_list_layout, null);
        ((TextView) v.findViewById(R.id.listTitle)).setText(R.string.title_homework);
        targetNameView = (TextView) v.findViewById(R.id.listTitleTargetName);

        backButton = (ImageButton) v.findViewById(R.id.btn_back);
        backButton.setImageResource(R.drawable.top_sliding_btn);

        prevButton = (Button) v.findViewById(R.id.btn_pre_page);
        nextButton = (Button) v.findViewById(R.id.btn_next_page);
        dayLabel = (TextView) v.findViewById(R.id.word_this_day);
        prevButton.setOnClickListener(new PrevDateListener(this));
        nextButton.setOnClickListener(new NextDateListener(this));
        // Both dates start at now, so the first request asks for today and the buttons are drawn
        // before any load.
        loadedDate = new Date();
        displayDate = loadedDate;
        lastId = null;
        updateDateButtons();

        listView = (PullToRefreshListView) v.findViewById(R.id.listview);

        // BOTH allows pulling from either end; getParams sends a lastId only when currentPage is
        // 2.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        homeworkAdapter = new HomeworkAdapter(getActivity(), this);
        listView.setAdapter(homeworkAdapter);
        listView.setOnItemClickListener(new HomeworkItemClickListener(this));

        NoDataView emptyView = new NoDataView(getActivity(),null,
                getString(R.string.word_no_data, getString(R.string.title_homework)),
                null ,
                false);
        listView.getRefreshableView().setEmptyView(emptyView);
        // Loading starts only after the adapter is attached, since getAdapter returns
        // homeworkAdapter.
        refresh();
        return v;
    }

    @Override
    protected List parseList(String response) {
        // The works list of the parsed HomeworkResponse becomes the page's items.
        return httpClient.getGson().fromJson(response,HomeworkResponse.class).getWorks();
    }

    @Override
    protected String getUrl() {
        return AppConfig.serverUrl + "/mobile/getstudentmediaworks.htm";
    }

    @Override
    protected Map<String,String> getParams(){
        // The first request resolves the current student with a separate getStudent call; later
        // requests reuse the cached id and name.
        if (studentId == null) {
            BaseRequest baseRequest = new BaseRequest(getActivity());
            StudentResponse response = httpClient.getStudent(baseRequest);
            this.studentId = response.getStudent().getId();
            this.targetName = response.getStudent().getName();
        }
        // On page 2 the id of the last item already in the adapter is sent; every other page sends
        // a null lastId, which HashMap accepts as a value.
        if (currentPage == 2) {
            lastId = homeworkAdapter.getLastId();
        }else{
            lastId = null;
        }
        Map<String,String> paramMap = new HashMap<String, String>();
        paramMap.put("studentId", this.studentId);
        // The requested day is sent, not the loaded one, so a prev/next click changes only this
        // parameter.
        paramMap.put("date",DateUtils.formatDate(displayDate, "yyyy-MM-dd"));
        paramMap.put("lastId",lastId);
        return paramMap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from any request code reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            this.refresh();
            listView.setRefreshing(false);
        }
    }

    @Override
    protected Integer parseCode(String response) {
        HomeworkResponse result = httpClient.getGson().fromJson(response,HomeworkResponse.class);
        // Only the code string "0" counts as success and maps to 0; anything else, null included,
        // maps to -1.
        if("0".equals(result.getCode())){
            return 0;
        }else{
            return -1;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
