/*
 * Requests one page of notices for NoticeListFragment, using the fragment's smsType and the page
 * the adapter reports for this task's mode. The parsed list is then handed to onDataLoaded.
 */
package com.belbefen.jxt.fragment;

import com.belbefen.jxt.activity.BaseActivity;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.NoticeResponse;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.RefreshListTask;

import java.util.Map;

class NoticeLoadTask extends RefreshListTask {

	final NoticeListFragment outer;

	public NoticeLoadTask(NoticeListFragment fragment, int mode) {
		super(mode, fragment.listView, fragment.noticeAdapter, null);
		this.outer = fragment;
		// adapter ends up as the same noticeAdapter already passed to the superclass constructor.
		this.adapter = outer.noticeAdapter;
	}

	@Override
	protected String requestData(JxtApi httpClient) {
		Map<String,String> params=new JxtParamMap();
		params.put("smstype",outer.smsType);
		params.put("page", String.valueOf(outer.noticeAdapter.getPage(mode)));
		return httpClient.getWithParams(AppConfig.serverUrl + "/mobile/getofficenotices.htm", params);
	}

	@Override
	protected void showErrorMessage(int errorCode) {
		BaseActivity activity = (BaseActivity) outer.getActivity();
		activity.showMessage(outer.getString(errorCode));
	}

	@Override
	protected void onDataReceived(String result) {
		NoticeResponse model = createGson().fromJson(result, NoticeResponse.class);
		// A null parse result skips formatDates and onDataLoaded, but the adapter is still told to
		// redraw.
		if (model != null) {
			model.formatDates();
			onDataLoaded(model.getMsglist());
		}
		adapter.notifyDataSetChanged();
	}

}
