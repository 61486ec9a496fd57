/*
 * Fetches pie chart statistics for the activity's classId and filterIndex. The parsed reply is
 * always kept in behaveListResponse. Only a "0" code copies its class data into the activity,
 * updates the good and bad counts and redraws the chart through showChart.
 */
package com.belbefen.jxt.activity;

import com.google.gson.Gson;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BehaveListResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

import java.util.Map;

class PieStatFetchTask extends AbstractNetworkTask {
	final BehaveClassPieChatActivity activity;
	PieStatFetchTask(BehaveClassPieChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected String requestData(JxtApi api) {
		Map<String, String> param =  new JxtParamMap();
		// classId is converted with toString, so it must be non-null before the task runs.
		param.put("classId", activity.classId.toString());
		param.put("behavetime", Integer.toString(activity.filterIndex));
		return api.getWithParams(
				AppConfig.serverUrl + "/mobile/getClassStatPie.htm", 
				param);
	}
	
	@Override
	protected void showErrorMessage(int messageId) {
		activity.showMessage(activity.getString(messageId));
	}
	
	@Override
	protected void onDataReceived(String result) {
		activity.behaveListResponse = createGson().fromJson(result, BehaveListResponse.class);
		if ("0".equals(activity.behaveListResponse.getCode())) {
			activity.classBehaveInfo = activity.behaveListResponse.getClassbeHave();
			activity.statusBar.updateCounts(activity.classBehaveInfo.getGood(), activity.classBehaveInfo.getBad());
			activity.showChart();
		}
	}
}
