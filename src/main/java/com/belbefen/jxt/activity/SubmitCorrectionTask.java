/*
 * Sends the teacher's grade for one student's homework in the background and closes the check
 * screen on success. The grade string comes in through the constructor. doInBackground posts it
 * with the activity's homeworkId and studentId. onPostExecute then hides the grading panel and,
 * for result 0, returns RESULT_OK to the caller.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.HomeworkCheckRequest;

class SubmitCorrectionTask extends AsyncTask<Void, Void, Integer> {

	final HomeworkCheckActivity activity;

	private String grade;

	public SubmitCorrectionTask(HomeworkCheckActivity activity, String grade) {
		this.activity = activity;
		this.grade = grade;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return submitGrade(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onGradeResult(result);
	}

	/**
	 * Returns -2 if cancelled first, -1 if checkHomework throws, and 0 otherwise; the server's
	 * reply is never read, so any call that returns normally counts as success.
	 */
	protected Integer submitGrade(Void... params) {
		if (isCancelled()) {
			return -2;
		}

		try {
			JxtApi client = new JxtApiClient();
			HomeworkCheckRequest request = new HomeworkCheckRequest(activity);
			request.setUuid(activity.homeworkId);
			request.setStudentId(activity.studentId);
			request.setCorrectGrade(grade);
			client.checkHomework(request);
		} catch (Exception e) {
			return -1;
		}

		return 0;
	}

	/**
	 * On -1 or -2 the panel is still hidden, but the activity stays open and shows no message.
	 */
	protected void onGradeResult(Integer result) {
		activity.checkButtonLayout.setVisibility(View.INVISIBLE);

		if (result == 0) {
			// Success.
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		}

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
