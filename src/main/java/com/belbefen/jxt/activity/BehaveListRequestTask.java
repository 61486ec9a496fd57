/*
 * Network task that sends a caller-supplied URL and parameter map. When the reply's code is "0",
 * it replaces the activity's behaviour data, refreshes the student list and hides the button
 * panel. Callers go through execute(url, params), which keeps at most one running instance in
 * activity.requestTask.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BehaveListResponse;
import com.belbefen.jxt.util.AbstractNetworkTask;

import java.util.Map;

class BehaveListRequestTask extends AbstractNetworkTask {
	final BehaveListActivity activity;
	BehaveListRequestTask(BehaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected String requestData(JxtApi api) {
		return api.getWithParams(requestUrl, params);
	}
	
	/**
	 * Set by execute(url, params) before the new task starts, and read by requestData on the
	 * background side.
	 */
	String requestUrl;
	Map<String, String> params;
	
	@Override
	protected void showErrorMessage(int messageId) {
		activity.showMessage(activity.getString(messageId));
	}
	
	@Override
	protected void onDataReceived(String result) {
		BehaveListResponse behaveResponse = createGson().fromJson(result, BehaveListResponse.class);
		
		if ("0".equals(behaveResponse.getCode())) {
			activity.classBehaveInfo = behaveResponse.getClassbeHave();
			activity.behaveAdapter.setItems(activity.classBehaveInfo.getBehaveList());
			activity.buttonLayout.setVisibility(View.INVISIBLE);
			activity.behaveAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Ignores the call while the stored task is RUNNING, so a tap during a request is dropped.
	 * Otherwise it builds a new task, because one AsyncTask instance can run only once.
	 */
	public void execute(String url, Map<String, String> params) {
		if (activity.requestTask == null || activity.requestTask.getStatus() != AsyncTask.Status.RUNNING) {
			activity.requestTask = new BehaveListRequestTask(activity);
			activity.requestTask.requestUrl = url;
			activity.requestTask.params = params;
			activity.requestTask.execute();
		}
	}
}
