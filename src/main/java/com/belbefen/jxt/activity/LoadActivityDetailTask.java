/*
 * Fetches one vote activity's detail for ActivityPxActivity and binds it to the screen. refresh
 * replaces the screen's voteLoader with a new task aimed at getpxActivity.htm for the current
 * activityId, because an AsyncTask can run only once. If the reply has code "0", it fills the
 * status, the selection-mode label and the remark, stores the activity and vote entity, and
 * refreshes the adapter. Any other code shows the server's message.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.ActivityResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

import java.util.Map;

/**
 * Loads one vote activity's detail. requestUrl and params must be set before execute, as refresh
 * does.
 */
class LoadActivityDetailTask  extends AbstractNetworkTask {
	
	Map<String, String> params;
	String requestUrl;

	LoadActivityDetailTask(ActivityPxActivity activityPxActivity) {
		this.activity = activityPxActivity;
	}

	@Override
	protected String requestData(JxtApi api) {
		return api.getWithParams(requestUrl, params);
	}


	/**
	 * Cancels a running load and starts a new one for the current activity.
	 */
	public void refresh() {
		// A task that is still pending or running is cancelled first, so a stale reply cannot bind
		// after the new one.
		if (this.activity.voteLoader.getStatus() != AsyncTask.Status.FINISHED) {
			this.activity.voteLoader.cancel(true);
		}

		this.activity.voteLoader = new LoadActivityDetailTask(activity);
		this.activity.voteLoader.requestUrl = AppConfig.serverUrl + "/mobile/getpxActivity.htm";
		Map paramMap = new JxtParamMap();
		paramMap.put("activityId",
				this.activity.activity.getId().toString());
		this.activity.voteLoader.params = paramMap;

		this.activity.voteLoader
				.execute(new Void[0]);
	}

	@Override
	protected void showErrorMessage(int messageId) {
		
		activity.showMessage(activity.getString(messageId));

	}
	
	@Override
	protected void onDataReceived(String result) {
		
		Gson gson = createGson();
		ActivityResponse response = gson
				.fromJson(result, ActivityResponse.class);

		if (!"0".equals(response.getCode())) {
			activity.showMessage(response.getMsg());
		} else {

			// The status value indexes activity_name_group_array directly; for example, status 1
			// shows the array's second entry.
			this.activity.statusText
					.setText(this.activity
							.getResources()
							.getStringArray(
									R.array.activity_name_group_array)[response
							.getResult().getActivity().getStatus().intValue()]);

			// This task can only enable the vote button; a nonzero dovote leaves it as it was.
			if (response.getResult().getDovote().intValue() == 0) {
				this.activity.voteButton.setEnabled(true);
			}
			// The activity is replaced before the voteType and remark reads below, so those reads
			// use the new data.
			this.activity.activity = response.getResult().getActivity();
			// voteType 2 shows the multiple-selection label in brackets; any other value shows
			// single selection.
			if (this.activity.activity.getVoteType().intValue() == 2) {
				this.activity.selectModeText
						.setText(this.activity.getString(
								R.string.word_brackets,
								this.activity
										.getString(R.string.word_multi_selection)));
			} else {
				this.activity.selectModeText
						.setText(this.activity.getString(
								R.string.word_brackets,
								this.activity
										.getString(R.string.word_single_selection)));
			}

			this.activity.contentText
					.setText(this.activity.activity.getRemark());

			this.activity.voteEntity = response.getResult();

			this.activity.adapter.setActivity(response
					.getResult());
			this.activity.adapter.notifyDataSetChanged();
		}
	}
	
	final ActivityPxActivity activity;

}
