/*
 * Lists substitute records under a chosen filter and lets the user open their details or start a
 * new one. filterIndex picks both the URL in getUrl and the adapter in getAdapter: 0 uses
 * applyAdapter, and any other value uses checkAdapter. onTabSelected changes the filter from the
 * drop-down views. onDataLoaded prefetches users named in the loaded records, and onLoadStart
 * fetches period names until it succeeds. Screens opened with request codes 1 and 2 trigger a
 * refresh when they return RESULT_FIRST_USER.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.BaseListAdapter;
import com.belbefen.jxt.adapter.SubstituteCheckAdapter;
import com.belbefen.jxt.adapter.SubstituteListAdapter;
import com.belbefen.jxt.activity.NewSubstituteActivity;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.PeriodResponse;
import com.belbefen.jxt.entity.PlanSubstitute;
import com.belbefen.jxt.entity.SubstituteResponse;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.NoDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubstituteFragment extends BaseListFragment implements View.OnClickListener {
    public SubstituteListAdapter applyAdapter;
    private TextView targetTitleView;
    private LinearLayout titleLayout;
    private View filterLayout;
    private TextView myApplyView;
    private TextView myCheckView;
    private TextView sendToMeView;
    private ImageView filterIcon;

    /**
     * Current filter, parsed from the tapped view's tag; it is package-private so the item and
     * check listeners can pass it as the detail screen's type.
     */
    int filterIndex = 0;
    /**
     * Kept so onTabSelected can switch its action button on or off.
     */
    private NoDataView emptyView;

    /**
     * Whether the next onTabSelected call shows the filter layer; every call flips it.
     */
    private Boolean filterVisible = true;
    /**
     * True only under filter 0; it is handed to the empty view at creation and again on each
     * filter change.
     */
    private Boolean showActionButton = true;
    public SubstituteCheckAdapter checkAdapter;

    @Override
    protected BaseListAdapter getAdapter() {
        if (filterIndex == 0) {
            return applyAdapter;
        } else {
            return checkAdapter;
        }
    }

    @Override
    public void onLoadStart() {
        JxtApi jxtApi = new JxtApiClient();
        // Periods are fetched once and kept in MainApplication.periodNames for the whole process.
        // A code other than "0" leaves it null, so the next load tries again.
        if(MainApplication.periodNames == null){
            String periodUrl = AppConfig.serverUrl + "/mobile/getperiods.htm";
            Map<String,String> params = new JxtParamMap();
            // The period request uses a fresh JxtApiClient and an empty JxtParamMap, not the
            // fragment's httpClient.
            String result = jxtApi.getWithParams(periodUrl,params);
            PeriodResponse response = jxtApi.getGson().fromJson(result,PeriodResponse.class);
            if("0".equals(response.getCode())){
                MainApplication.periodNames = response.getPeriods();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.substitute_list_layout, null);
        backButton = (ImageButton) v.findViewById(R.id.showLeft);
        Button newSubstituteButton = (Button) v.findViewById(R.id.btn_showNew);
        newSubstituteButton.setVisibility(View.VISIBLE);
        // The fragment itself handles the new button, the title, the three filter views and the
        // empty view's action; onClick tells them apart by identity.
        newSubstituteButton.setOnClickListener(this);

        targetTitleView = (TextView) v.findViewById(R.id.listTargetTitle);

        filterLayout = v.findViewById(R.id.layout_filter);
        filterIcon = (ImageView) v.findViewById(R.id.iv_filter_img);
        titleLayout = (LinearLayout) v.findViewById(R.id.layout_title);

        myApplyView = (TextView) v.findViewById(R.id.txt_substitute_selected_myapply);
        myCheckView = (TextView) v.findViewById(R.id.txt_substitute_selected_mycheck);
        sendToMeView = (TextView) v.findViewById(R.id.txt_substitute_selected_sendtome);
        titleLayout.setOnClickListener(this);
        myApplyView.setOnClickListener(this);
        myCheckView.setOnClickListener(this);
        sendToMeView.setOnClickListener(this);


        listView = (PullToRefreshListView) v.findViewById(R.id.listview);

        // Not paged (getParams sends no marker): a pull-up would append the same list again.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        applyAdapter = new SubstituteListAdapter(getActivity());
        checkAdapter = new SubstituteCheckAdapter(getActivity());
        listView.setAdapter(applyAdapter);

        listView.setOnItemClickListener(new SubstituteItemClickListener(this));
        // Row taps and the check button both open the detail screen with request code 2.
        checkAdapter.setListener(new SubstituteActionListener(this));
        // showActionButton is still true here, since filterIndex starts at 0.
        emptyView = new NoDataView(getActivity(), this,
                getString(R.string.word_no_data, getString(R.string.title_substitute)),
                getString(R.string.btn_no_data, getString(R.string.title_substitute)),
                showActionButton);

        listView.getRefreshableView().setEmptyView(emptyView);

        refresh();
        return v;
    }

    @Override
    protected List parseList(String response) {
        return httpClient.getGson().fromJson(response, SubstituteResponse.class).getSubstitutelList();
    }

    @Override
    protected String getUrl() {
        // 0 gives the applies URL, 1 the checks URL, and any other value the cc-me URL; all three
        // responses are parsed as SubstituteResponse.
        if(filterIndex == 0){
            return AppConfig.serverUrl + "/mobile/getsubstituteapplies.htm";
        }else if(filterIndex == 1 ){
            return AppConfig.serverUrl + "/mobile/getsubstitutechecks.htm";
        }
        return AppConfig.serverUrl + "/mobile/getsubstituteccme.htm";
    }

    @Override
    protected Map<String, String> getParams() {
        // Every filter is requested with an empty parameter map, so each request fetches the whole
        // list.
        Map<String, String> paramMap = new HashMap<String, String>();
        return paramMap;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is NewSubstituteActivity and request 2 is the detail screen; both refresh only
        // on RESULT_FIRST_USER.
        if (requestCode == 1 && resultCode == Activity.RESULT_FIRST_USER) {
            this.refresh();
        }
        if (requestCode == 2 && resultCode == Activity.RESULT_FIRST_USER) {
            this.refresh();
        }
    }

    /**
     * 功能:选择tab时的事件,显示数据
     */
    public void onTabSelected(View v) {
        // Each call toggles the filter layer. filterVisible starts true, so the first tap shows
        // the layer and selects the icon; the flag then becomes false and the next tap hides the
        // layer. Choosing a filter after a title tap therefore closes the layer.
        if (filterVisible) {
            filterLayout.setVisibility(View.VISIBLE);
        } else {
            filterLayout.setVisibility(View.GONE);
        }
        filterIcon.setSelected(filterVisible);
        filterVisible = !filterVisible;
        if (v == titleLayout) {//调课Title的事件
            return;//只切换过滤层
        } else {
            // The tag's text must parse as an integer, or parseInt throws NumberFormatException. A
            // tag of "1", for example, selects the checks URL and checkAdapter.
            filterIndex = Integer.parseInt(((TextView)v).getTag().toString());
            targetTitleView.setText(((TextView)v).getText().toString());

            if (filterIndex == 0) {
                showActionButton = true;
                listView.setAdapter(applyAdapter);
                // The apply list keeps its rows across filter changes and is reloaded only when it
                // is empty.
                if (applyAdapter.isEmpty()) {
                    refresh();
                }

            } else {
                showActionButton = false;
                // The check filters always reload, because they share checkAdapter, which may
                // still hold rows from the other check filter; the adapter's mode then follows the
                // new filterIndex.
                listView.setAdapter(checkAdapter);
                refresh();
                checkAdapter.setCheckMode(filterIndex);
            }
            emptyView.setShowBtnView(showActionButton);
        }
    }

    @Override
    protected void onDataLoaded(List<Object> list) {
        // Collects the ids of users named in the loaded rows who are not cached yet, then
        // prefetches them in one call. userId is checked through UserUtils.getCachedUser, while
        // the supply and check users are looked up in MainApplication.userCache directly. The list
        // is not deduplicated, so a user named in several rows is added once per row.
        List<String> idArray = new ArrayList<String>();
        for (Object item : list) {
            // Every item must be a PlanSubstitute, whichever filter loaded it.
            PlanSubstitute substitute = (PlanSubstitute)item;
            if (substitute.getUserId() != null && UserUtils.getCachedUser(substitute.getUserId().toString()) == null) {
                idArray.add(substitute.getUserId().toString());
            }
            if (substitute.getSupplyUserId() != null && MainApplication.userCache.get(substitute.getSupplyUserId().toString()) == null) {
                idArray.add(substitute.getSupplyUserId().toString());
            }
            if (substitute.getCheckUserId() != null && MainApplication.userCache.get(substitute.getCheckUserId().toString()) == null) {
                idArray.add(substitute.getCheckUserId().toString());
            }
        }
        // When every named user is already cached, no prefetch is made.
        if (idArray.size() > 0 )    UserUtils.prefetchUsers(idArray);
    }

    @Override
    protected Integer parseCode(String response) {
        SubstituteResponse result = httpClient.getGson().fromJson(response, SubstituteResponse.class);
        // Only the code "0" counts as success and maps to 0; any other code maps to -1.
        if ("0".equals(result.getCode())) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // The three filter views and the title go to onTabSelected; any other view, which includes
        // the new button, opens NewSubstituteActivity with request code 1.
        if (v == myApplyView
                || v == myCheckView
                || v == sendToMeView
                || v == titleLayout) {
            this.onTabSelected(v);
        } else {
            Intent intent = new Intent(getActivity(), NewSubstituteActivity.class);
            startActivityForResult(intent,1);
        }
    }

}
