/*
 * Loads the comment list for the activity shown in ActivityPinglunActivity from the server and
 * feeds it into that screen's list view and adapter through RefreshListTask. requestData builds
 * the query and onDataReceived parses the JSON reply. The comments then go to onDataLoaded, after
 * which the adapter is told to redraw.
 */
package com.belbefen.jxt.activity;

import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.ActivityCommentListResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.RefreshListTask;

import java.util.Map;

class ActivityCommentLoader extends RefreshListTask {
	public ActivityCommentLoader(ActivityPinglunActivity activity,
			int requestMode) {
		super(requestMode, activity.listView, activity.adapter, null);
		this.activity = activity;
	}

	final ActivityPinglunActivity activity;

	@Override
	protected String requestData(JxtApi jxtApi) {

		Map<String, String> paramMap = new JxtParamMap();
		paramMap.put("activityId", activity.activity.getId().toString());
		// 2: load more
		if (2 == mode) {
			paramMap.put("direct", "up");
			// Load-more requests add direct=up and the id of the last loaded item as markid; any
			// other mode sends only activityId.
			paramMap.put("markid", activity.adapter.getLastId());
		}
		return jxtApi.getWithParams(
				AppConfig.serverUrl + "/mobile/getActivityComments.htm",
				paramMap);
	}

	@Override
	protected void showErrorMessage(int error) {
		activity.showMessage(activity.getString(error));
	}

	@Override
	protected void onDataReceived(String responseData) {
		ActivityCommentListResponse commentsResponse = createGson().fromJson(
				responseData, ActivityCommentListResponse.class);
		onDataLoaded(commentsResponse.getCommentList());

		// Redraw after onDataLoaded has handed over the new comments, so the list shows them.
		adapter.notifyDataSetChanged();
	}

}
