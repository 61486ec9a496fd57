/*
 * Loads one substitute request by the screen's substituteId from getsubstitute.htm. If the reply
 * has code "0", the background step stores the substitute and its cc list on
 * SubstituteDetailActivity and calls loadMissingContacts, all before the UI step runs.
 * onDataReceived then calls bindData whatever the code was.
 */
package com.belbefen.jxt.activity;

import com.google.gson.Gson;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.SubstituteDetailResponse;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

import java.util.Map;

class LoadSubstituteDetailTask extends AbstractNetworkTask {

	LoadSubstituteDetailTask(SubstituteDetailActivity substituteDetailActivity) {
		this.activity = substituteDetailActivity;
	}

	@Override
	protected String requestData(JxtApi api) {
		Map params = new JxtParamMap();
		params.put("id", activity.substituteId);

		String result = api.getWithParams(AppConfig.serverUrl + "/mobile/getsubstitute.htm",
				params);

		Gson gson = createGson();
		SubstituteDetailResponse response = gson.fromJson(result, SubstituteDetailResponse.class);
		if ("0".equals(response.getCode())) {
			this.activity.substitute = response.getSubstitute();
			this.activity.ccList = response.getCcList();
			// Runs on the background thread after both fields are set, so it sees the new cc list.
			this.activity.loadMissingContacts();
		}

		return result;
	}

	@Override
	protected void showErrorMessage(int messageId) {
		activity.showMessage(activity.getString(messageId));
	}

	@Override
	protected void onDataReceived(String result) {
		
		this.activity.bindData();
	}

	final SubstituteDetailActivity activity;

}
