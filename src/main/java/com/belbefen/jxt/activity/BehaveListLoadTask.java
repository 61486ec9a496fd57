/*
 * Loads a class's behaviour list in the background through the API client, using the activity's
 * targetId as the class id. On success, onPostExecute runs on the UI thread and stores the result
 * in the activity, fills the student adapter and sets the title from the returned target name. On
 * failure nothing changes.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;

import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.BehaveListResponse;
import com.belbefen.jxt.entity.ClassBehaveInfo;
import com.belbefen.jxt.entity.HomeworkRequest;

class BehaveListLoadTask extends AsyncTask<Void, Void, Integer> {
	final BehaveListActivity activity;
	/**
	 * Holds the background result until onPostExecute hands it to the activity, because views may
	 * only be touched on the UI thread.
	 */
	private ClassBehaveInfo classBehaveInfo;
	BehaveListLoadTask(BehaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		JxtApi jxtApi = new JxtApiClient();
		HomeworkRequest request = new HomeworkRequest(activity);
		request.setClassId(activity.targetId);
		BehaveListResponse response = jxtApi.getBehaveList(request);
		// A failed request (null) or a code other than "0" leaves the list as it was.
		if (response == null || !"0".equals(response.getCode())) {
			return 1;
		}
		classBehaveInfo = response.getClassbeHave();
		
		return 0;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (result.intValue() == 0) {
			activity.classBehaveInfo = classBehaveInfo;
			activity.behaveAdapter.setItems(activity.classBehaveInfo.getBehaveList());
			activity.targetName = activity.classBehaveInfo.getClasszz().getTargetName();
			activity.classTitle.setText(activity.targetName);
			activity.behaveAdapter.notifyDataSetChanged();
		}
	}
}
