package com.belbefen.jxt.activity;

import android.os.AsyncTask;

import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.BehaveListResponse;
import com.belbefen.jxt.entity.HomeworkRequest;

class BehaveListLoadTask extends AsyncTask<Void, Void, Integer> {
	final BehaveListActivity activity;
	BehaveListLoadTask(BehaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		JxtApi jxtApi = new JxtApiClient();
		HomeworkRequest request = new HomeworkRequest(activity);
		request.setClassId(activity.targetId);
		BehaveListResponse response = jxtApi.getBehaveList(request);
		
		activity.classBehave = response.getClassbeHave();
		activity.behaveAdapter.setItems(activity.classBehave.getBehaveList());
		
		return 0;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		if (result.intValue() == 0) {
			activity.targetName = activity.classBehave.getClasszz().getTargetName();
			activity.titleView.setText(activity.targetName);
			activity.behaveAdapter.notifyDataSetChanged();
		}
	}
}
