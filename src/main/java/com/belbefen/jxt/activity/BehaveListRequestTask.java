package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.view.View;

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
		return api.postParams(url2, params);
	}
	
	String url2;
	Map<String, String> params;
	
	@Override
	protected void showErrorMessage(int messageId) {
		activity.showToast(activity.getString(messageId));
	}
	
	@Override
	protected void onDataReceived(String result) {
		BehaveListResponse behaveResponse = createGson().a(result, BehaveListResponse.class);
		
		if ("0".equals(behaveResponse.getCode())) {
			activity.classBehave = behaveResponse.getClassbeHave();
			activity.behaveAdapter.setItems(activity.classBehave.getBehaveList());
			activity.detailPanel.setVisibility(View.INVISIBLE);
			activity.behaveAdapter.notifyDataSetChanged();
		}
	}
	
	public void execute(String url, Map<String, String> params) {
		if (activity.classRequestTask == null || activity.classRequestTask.getStatus() != AsyncTask.Status.RUNNING) {
			activity.classRequestTask = new BehaveListRequestTask(activity);
			activity.classRequestTask.url2 = url;
			activity.classRequestTask.params = params;
			activity.classRequestTask.execute();
		}
	}
}
