package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.view.View;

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
		return api.postParams(url3, params);
	}
	
	String url3;
	Map<String, String> params;
	
	@Override
	protected void showErrorMessage(int messageId) {
		activity.showToast(activity.getString(messageId));
	}
	
	@Override
	protected void onDataReceived(String result) {
		StudentAppraiseResponse behaveResponse = createGson().a(result, StudentAppraiseResponse.class);
		if ("0".equals(behaveResponse.getCode())) {
			activity.selectedStudent.setGood(behaveResponse.getStudentBehave().getGood());
			activity.selectedStudent.setBad(behaveResponse.getStudentBehave().getBad());
			
			activity.detailPanel.setVisibility(View.INVISIBLE);
			activity.behaveAdapter.notifyDataSetChanged();
		}
	}
	
	public void execute(String url, Map<String, String> params) {
		if (activity.studentAppraiseTask == null || activity.studentAppraiseTask.getStatus() != AsyncTask.Status.RUNNING) {
			activity.studentAppraiseTask = new StudentAppraiseTask(activity);
			activity.studentAppraiseTask.url3 = url;
			activity.studentAppraiseTask.params = params;
			activity.studentAppraiseTask.execute();
		}
	}
}
