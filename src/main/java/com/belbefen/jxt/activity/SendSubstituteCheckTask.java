/*
 * Posts a teacher's decision on a substitute request to sendsubstitutecheck.htm. It sends the
 * request id, the screen's status as checkResult, the typed comment, and the selected teachers'
 * ids, or an empty string when none were chosen. Code "0" closes the screen with
 * RESULT_FIRST_USER. A reply that parses to null shows a short toast, and any other code leaves
 * the screen open without a message.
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

class SendSubstituteCheckTask extends AbstractNetworkTask {

	SendSubstituteCheckTask(SubstituteDetailActivity substituteDetailActivity) {
		this.activity = substituteDetailActivity;
	}

	@Override
	protected String requestData(JxtApi api) {
		Map params = new JxtParamMap();
		params.put("id", activity.substituteId);
		params.put("checkResult",
				activity.status.toString());
		params.put("checkContent",
				activity.contentInput.getText().toString());
		params.put("userIds",
				activity.selectedTeachers != null ? activity.selectedTeachers.getSelectIds() : "");

		Log.i("SendCheckTask", "param=" + params);

		return api.postWithParams(AppConfig.serverUrl + "/mobile/sendsubstitutecheck.htm", params);
	}

	@Override
	protected void showErrorMessage(int messageId) {
		activity.showMessage(activity.getString(messageId));
	}

	@Override
	protected void onDataReceived(String result) {
		BaseResponse response = new Gson().fromJson(result, BaseResponse.class);

		if (response == null) {
			Toast.makeText(activity, "请求失败", Toast.LENGTH_SHORT).show();
			return;
		}

		if ((response.getCode()).equals("0")) {
			// The caller receives RESULT_FIRST_USER rather than RESULT_OK for a completed check.
			this.activity.setResult(Activity.RESULT_FIRST_USER);
			this.activity.finish();
		}

	}

	final SubstituteDetailActivity activity;

}
