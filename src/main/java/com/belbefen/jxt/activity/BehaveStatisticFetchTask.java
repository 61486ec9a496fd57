/*
 * Fetches class behaviour statistics for the activity's targetId and sends its filterIndex as the
 * behavetime parameter. On a "0" reply it replaces the activity's behaviour data, refills the
 * student list, updates the good and bad counts in the status bar and records the class name.
 * Other codes change nothing, and network failures reach showErrorMessage as a localized string.
 */
package com.belbefen.jxt.activity;

import com.google.gson.Gson;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BehaveListResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

import java.util.Map;

class BehaveStatisticFetchTask extends AbstractNetworkTask {
	final BehaveStatisticActivity activity;
	BehaveStatisticFetchTask(BehaveStatisticActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected String requestData(JxtApi api) {
		Map<String, String> param =  new JxtParamMap();
		param.put("classId", activity.targetId);
		param.put("behavetime", Integer.toString(activity.filterIndex));
		return api.getWithParams(
				AppConfig.serverUrl + "/mobile/getBehaveClassStat.htm", 
				param);
	}
	
	@Override
	protected void showErrorMessage(int messageId) {
		activity.showMessage(activity.getString(messageId));
	}
	
	@Override
	protected void onDataReceived(String result) {
		BehaveListResponse behaveResponse = createGson().fromJson(result, BehaveListResponse.class);
		if ("0".equals(behaveResponse.getCode())) {
			activity.classBehaveInfo = behaveResponse.getClassbeHave();
			activity.adapter.setItems(activity.classBehaveInfo.getBehaveList());
			activity.statusBar.updateCounts(activity.classBehaveInfo.getGood(), activity.classBehaveInfo.getBad());
			// targetName is refreshed from the reply, so navigation from this screen back to the
			// behaviour list passes the server's class name.
			activity.targetName = activity.classBehaveInfo.getClasszz().getTargetName();
			activity.adapter.notifyDataSetChanged();
		}
	}
}
