/*
 * Posts a reviewer's decision on a leave request: the result status, a comment and the ids of any
 * selected teachers. When the server returns code "0", it finishes the detail screen with
 * RESULT_FIRST_USER.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

import java.util.Map;

class LeaveCheckSubmitTask extends AbstractNetworkTask {

	final AskForLeaveDetailActivity activity;

	LeaveCheckSubmitTask(AskForLeaveDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String requestData(JxtApi api) {
		Map<String, String> params = new JxtParamMap();
		params.put("id", activity.leaveId);
		params.put("checkResult", activity.status.toString());
		params.put("checkContent", activity.contentEdit.getText().toString());
		// Sends an empty string when no teacher selection exists.
		params.put("userIds", activity.selectedTeacher != null ? activity.selectedTeacher.getSelectIds() : "");
		Log.i("SendCheckTask", "param=" + params);
		return api.postWithParams(AppConfig.serverUrl + "/mobile/sendvacationcheck.htm", params);
	}

	@Override
	protected void showErrorMessage(int resId) {
		activity.showMessage(activity.getString(resId));
	}

	@Override
	protected void onDataReceived(String json) {
		// Uses a plain Gson instance rather than createGson.
		Gson gson = new Gson();
		BaseResponse response = gson.fromJson(json, BaseResponse.class);
		// A null parse result shows a short toast and leaves the screen open.
		if(response == null) {
			Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// Any code other than "0" takes no action: no message is shown and the screen stays open.
		if(response.getCode().equals("0")){
			activity.setResult(Activity.RESULT_FIRST_USER);
			activity.finish();
		}
	}

}
