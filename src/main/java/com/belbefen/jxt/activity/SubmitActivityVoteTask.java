/*
 * Submits the user's vote for an ActivityPxActivity to pushpxSubmit.htm, sending the activity id
 * and the vote entity's voteId as textItems. The vote button is disabled before the request and
 * re-enabled after a network error or a nonzero code. On code "0" it stays disabled while
 * voteLoader reloads the detail, which enables it only if dovote comes back 0.
 */
package com.belbefen.jxt.activity;

import com.google.gson.Gson;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

import java.util.Map;

class SubmitActivityVoteTask  extends AbstractNetworkTask {

	SubmitActivityVoteTask(ActivityPxActivity activityPxActivity) {
		this.activity = activityPxActivity;
	}
	
	@Override
	protected String requestData(JxtApi api) {
		Map params = new JxtParamMap();
		params.put("activityId", this.activity.activity.getId().toString());
		params.put("textItems", this.activity.voteEntity.getVoteId());

		return api.getWithParams(AppConfig.serverUrl + "/mobile/pushpxSubmit.htm", params);
	}
	
	@Override
	protected void showErrorMessage(int messageId) {
		this.activity.voteButton.setEnabled(true);
		this.activity.showMessage(this.activity.getString(messageId));

	}

	@Override
	protected void onDataReceived(String result) {

		Gson gson = createGson();
		BaseResponse response = gson.fromJson(result, BaseResponse.class);

		if (!"0".equals(response.getCode())) {
			this.activity.voteButton.setEnabled(true);
			activity.showMessage(response.getMsg());
		} else {

			// refresh builds and runs a new loader itself, so the finished voteLoader can still
			// act as the caller.
			this.activity.voteLoader.refresh();
			return;
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.voteButton.setEnabled(false);
	}

	final ActivityPxActivity activity;

}
