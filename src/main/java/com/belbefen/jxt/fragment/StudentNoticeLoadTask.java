/*
 * Fetches one page of student notices and feeds them to the fragment's adapter. requestData builds
 * the GET request with the adapter's page number for the current mode. onDataReceived parses the
 * JSON with Gson, formats the dates and hands the list over. showErrorMessage reports a failure
 * through the host activity.
 */
package com.belbefen.jxt.fragment;

import com.belbefen.jxt.activity.BaseActivity;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.NoticeResponse;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.RefreshListTask;

import java.util.Map;

/**
 * Loads student notices into the owner's adapter. mode is the value from loadPage: 1 reloads, 2
 * loads more.
 */
class StudentNoticeLoadTask extends RefreshListTask {
    final StudentMessageFragment owner;

    public StudentNoticeLoadTask(StudentMessageFragment owner, int mode) {
        super(mode, owner.listView, owner.messageAdapter, null);
        this.owner = owner;
        // The same adapter that is passed to super is stored in the adapter field that
        // onDataReceived notifies.
        this.adapter = owner.messageAdapter;

    }

    /**
     * Needs an attached fragment whose host is a BaseActivity; errorMessage is a string resource
     * id.
     */
    @Override
    protected void showErrorMessage(int errorMessage) {
        ((BaseActivity) owner.getActivity()).showMessage(owner.getString(errorMessage));
    }

    @Override
    protected void onDataReceived(String response) {
        NoticeResponse noticeResponse = createGson().fromJson(response, NoticeResponse.class);
        // Gson yields null for an empty body; in that case no items are handed over, but the list
        // is still redrawn below.
        if (noticeResponse != null) {
            // Dates are formatted before the items reach the adapter.
            noticeResponse.formatDates();
            this.onDataLoaded(noticeResponse.getMsglist());
        }

        // Redraw the list once the items are handed over.
        adapter.notifyDataSetChanged();
    }


    @Override
    protected String requestData(JxtApi jxtApi) {
        String url = AppConfig.serverUrl + "/mobile/getstudentnotices.htm";
        Map<String,String> params = new JxtParamMap();
        // The page parameter is the adapter's getPage for this mode, not the mode itself.
        params.put("page", owner.messageAdapter.getPage(this.mode) +"");

        return jxtApi.getWithParams(url,params);
    }
}
