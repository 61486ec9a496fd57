package com.belbefen.jxt.activity;

import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BehaveListResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AbstractNetworkTask;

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
		param.put("behavetime", Integer.toString(activity.behaveTime));
		return api.postParams(
				"http://www.schoolapp.example/mobile/getBehaveClassStat.htm", 
				param);
	}
	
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
			activity.chartView.setValues(activity.classBehave.getGood(), activity.classBehave.getBad());
			activity.targetName = activity.classBehave.getClasszz().getTargetName();
			activity.behaveAdapter.notifyDataSetChanged();
		}
	}
}
