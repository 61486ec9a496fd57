/*
 * Sends a student appraisal request built from a caller-supplied URL and parameters. On a "0"
 * reply it copies the returned good and bad counts into the selected student, hides the button
 * panel and refreshes the list so the row shows the new counts. execute(url, params) keeps at most
 * one running instance in activity.appraiseTask.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.StudentAppraiseResponse;
import com.belbefen.jxt.util.AbstractNetworkTask;

import java.util.Map;

class StudentAppraiseTask extends AbstractNetworkTask {
	final BehaveListActivity activity;
	StudentAppraiseTask(BehaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected String requestData(JxtApi api) {
		return api.getWithParams(requestUrl, params);
	}
	
	/**
	 * Filled in by execute(url, params) before the new task starts.
	 */
	String requestUrl;
	Map<String, String> params;
	
	@Override
	protected void showErrorMessage(int messageId) {
		activity.showMessage(activity.getString(messageId));
	}
	
	@Override
	protected void onDataReceived(String result) {
		StudentAppraiseResponse behaveResponse = createGson().fromJson(result, StudentAppraiseResponse.class);
		if ("0".equals(behaveResponse.getCode())) {
			activity.studentBeHave.setGood(behaveResponse.getStudentBehave().getGood());
			activity.studentBeHave.setBad(behaveResponse.getStudentBehave().getBad());
			
			activity.buttonLayout.setVisibility(View.INVISIBLE);
			activity.behaveAdapter.notifyDataSetChanged();
		}
	}
	
	public void execute(String url, Map<String, String> params) {
		// A tap while the previous appraisal is still RUNNING is dropped, not queued. Otherwise a
		// new instance is created, because an AsyncTask runs only once.
		if (activity.appraiseTask == null || activity.appraiseTask.getStatus() != AsyncTask.Status.RUNNING) {
			activity.appraiseTask = new StudentAppraiseTask(activity);
			activity.appraiseTask.requestUrl = url;
			activity.appraiseTask.params = params;
			activity.appraiseTask.execute();
		}
	}
}
