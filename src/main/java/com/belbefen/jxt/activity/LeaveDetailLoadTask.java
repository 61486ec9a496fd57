/*
 * Loads a leave request's status, school class and cc list, stores them on
 * AskForLeaveDetailActivity and then shows the detail view. Parsing happens inside requestData, so
 * the fields are assigned and prefetchApplicant has run before onDataReceived calls showDetail.
 */
package com.belbefen.jxt.activity;

import com.google.gson.Gson;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.AskForeLeaveDetailResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

import java.util.Map;

class LeaveDetailLoadTask extends AbstractNetworkTask {

	final AskForLeaveDetailActivity activity;

	LeaveDetailLoadTask(AskForLeaveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String requestData(JxtApi api) {
		Map<String, String> paramMap = new JxtParamMap();
		paramMap.put("id", activity.leaveId);
		String json = api.getWithParams(AppConfig.serverUrl + "/mobile/getvacationstatus.htm", paramMap);
		Gson gson = createGson();
		AskForeLeaveDetailResponse response = gson.fromJson(json, AskForeLeaveDetailResponse.class);
		// On a non-zero code the activity's fields keep their earlier values, yet showDetail is
		// still called afterwards.
		if ("0".equals(response.getCode())) {
			activity.leave = response.getVacation();
			activity.schoolClass = response.getSchoolClass();
			activity.vacationCcs = response.getCcList();
			activity.prefetchApplicant();
		}
		return json;
	}

	@Override
	protected void showErrorMessage(int resId) {
		activity.showMessage(activity.getString(resId));
	}

	@Override
	protected void onDataReceived(String json) {
		// Any exception from showDetail is caught and printed, so it goes no further.
		try {
			activity.showDetail();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
