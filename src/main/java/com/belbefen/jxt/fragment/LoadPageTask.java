/*
 * Runs one page load for a BaseListFragment. It fetches with the owner's URL and parameters,
 * parses items on success and then updates the bound adapter. The adapter is taken from
 * owner.getAdapter() when the task is created, so the owner must select its adapter before it
 * starts the load.
 */
package com.belbefen.jxt.fragment;

import com.belbefen.jxt.activity.BaseActivity;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.RefreshListTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class LoadPageTask extends RefreshListTask {
	final BaseListFragment owner;
	/**
	 * This starts empty and is replaced only when the response code is 0, so a failed load hands
	 * on an empty list.
	 */
	List<Object> items = new ArrayList<Object>();

	public LoadPageTask(BaseListFragment owner, int page) {
		super(page, owner.listView, owner.getAdapter(), null);
		this.owner = owner;
	}

	@Override
	protected String requestData(JxtApi api) {
		// The owner's parse methods use httpClient, so it is assigned before parseCode and
		// parseList are called below.
		owner.httpClient = api;
		String content;
		owner.onLoadStart();
		String url = owner.getUrl();
		Map<String, String> paramsMap = new JxtParamMap();
		// JxtParamMap supplies the base parameters, and the owner's paging or filter parameters
		// are added on top of them.
		paramsMap.putAll(owner.getParams());
		content = api.getWithParams(url, paramsMap);
		if (owner.parseCode(content) == 0) {
			items = owner.parseList(content);
			owner.onDataLoaded(items);
		}
		return content;
	}

	@Override
	protected void showErrorMessage(int resid) {
		((BaseActivity) owner.getActivity()).showMessage(owner.getString(resid));
	}

	@Override
	protected void onDataReceived(String result) {
		// The result is parsed again here. The items are applied and the adapter refreshed only on
		// success, but onLoadEnd runs in every case.
		if (owner.parseCode(result) == 0) {
			onDataLoaded(items);
			adapter.notifyDataSetChanged();
		}
		owner.onLoadEnd();
	}

}
