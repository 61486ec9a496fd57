/*
 * Posts a comment on an activity to the server and, on success, shows it in the comment list
 * without reloading the list. requestData builds the GET parameters from the activity's id and the
 * input text and sends them. onDataReceived parses the reply as a BaseResponse, and
 * showErrorMessage turns a string resource into a message on the activity.
 */
package com.belbefen.jxt.activity;

import com.google.gson.Gson;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.ActivityComment;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

import java.util.Date;
import java.util.Map;

class PostActivityCommentTask extends AbstractNetworkTask {

	final ActivityPinglunActivity activity;
	/**
	 * Set in requestData and read in onDataReceived, so requestData must run first or the new
	 * comment has no text.
	 */
	private String content;

	PostActivityCommentTask(ActivityPinglunActivity activity) {
		this.activity = activity;
	}

	@Override
	protected String requestData(JxtApi client) {
		Map<String, String> params = new JxtParamMap();
		params.put("activityId", activity.activity.getId().toString());
		content = activity.commentInput.getText().toString();
		params.put("content", content);
		return client.getWithParams(AppConfig.serverUrl + "/mobile/pushActivityComment.htm", params);
	}

	@Override
	protected void showErrorMessage(int resId) {
		activity.showMessage(activity.getString(resId));
	}

	@Override
	protected void onDataReceived(String response) {
		// A code of "0" means success; any other code, including null, shows the server's msg
		// instead. Putting the constant first in the comparison keeps a null code from throwing.
		BaseResponse result = createGson().fromJson(response, BaseResponse.class);

		if ("0".equals(result.getCode())) {

			// The comment is built locally from the current user and the device clock, so its time
			// can differ from the one the server stored.
			ActivityComment comment = new ActivityComment();
			comment.setUserId(activity.currentUser.getId());
			comment.setUserName(activity.currentUser.getName());
			comment.setCreatedAt(new Date());
			// The text that was posted, even if the input was edited while the request was pending.
			comment.setContent(content);

			activity.adapter.addComment(comment);
			activity.commentInput.setText("");
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.showMessage(result.getMsg());
		}
	}

}
