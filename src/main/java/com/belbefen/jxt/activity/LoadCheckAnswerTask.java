/*
 * Loads one student's homework answer in the background for the teacher's check screen and fills
 * that screen with it. doInBackground fetches the record by the activity's homeworkId and
 * studentId and keeps it in the answer field. onPostExecute then runs on the UI thread, writes the
 * answer's text, date and student name into the activity's views, and loads up to three attachment
 * images. The task itself is passed to the three open-image listeners, which reach the activity
 * through it.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;

import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.HomeworkAnswerRequest;
import com.belbefen.jxt.entity.HomeworkAnswerResponse;
import com.belbefen.jxt.entity.SmsInteractStudentEntity;
import com.belbefen.jxt.util.AttachmentLoader;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.Placeholder;

class LoadCheckAnswerTask extends AsyncTask<Void, Void, Integer> {

	final HomeworkCheckActivity activity;
	
	/**
	 * Written on the background thread by loadCheckAnswer and read in onLoadCheckResult; it stays
	 * null when the request fails.
	 */
	SmsInteractStudentEntity answer;

	public LoadCheckAnswerTask(HomeworkCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return loadCheckAnswer(params);
	}

	/**
	 * Returns -2 if cancelled before starting, -1 if the request throws or the response has no
	 * record, and 0 when answer holds a record. The response code itself is never checked, unlike
	 * in the student-side load task.
	 */
	protected Integer loadCheckAnswer(Void... params) {
		if (isCancelled()) {
			return -2;
		}

		// Any exception, including one raised by a null response, becomes -1, so no error escapes
		// the task.
		try {
			JxtApi client = new JxtApiClient();
			HomeworkAnswerRequest request = new HomeworkAnswerRequest(activity);
			request.setUuid(activity.homeworkId);
			request.setStudentId(activity.studentId);
			HomeworkAnswerResponse response = client.getHomeworkAnswer(request);
			answer = response.getRecord();
		} catch (Exception e) {
			return -1;
		}

		if (answer == null) {
			return -1;
		}

		return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {
		onLoadCheckResult(result);
	}

	/**
	 * Only result 0 changes the UI; results -1 and -2 leave the views untouched and show no
	 * message.
	 */
	protected void onLoadCheckResult(Integer result) {
		super.onPostExecute(result);

		if (result == 0) {
			// Success.
			activity.contentView.setText(answer.getAnswerContent());
			activity.timeView.setText(DateUtils.formatDateOnly(answer.getAnswerDatetime()));
			activity.nameView.setText(answer.getStudentName());
			activity.contentHelper = new Placeholder();
			// Each of the three slots is filled on its own, so an answer with only file ids 1 and
			// 3 loads images 1 and 3 and leaves image 2 with no image and no click listener.
			if (answer.getAnswerFileId1() != null) {
				AttachmentLoader.load(answer.getAnswerFileId1().toString(), activity.attachmentImage1);
				activity.attachmentImage1.setOnClickListener(new OpenFirstLoadedImageListener(this));
			}
			if (answer.getAnswerFileId2() != null) {
				AttachmentLoader.load(answer.getAnswerFileId2().toString(), activity.attachmentImage2);
				activity.attachmentImage2.setOnClickListener(new OpenSecondLoadedImageListener(this));
			}
			if (answer.getAnswerFileId3() != null) {
				AttachmentLoader.load(answer.getAnswerFileId3().toString(), activity.attachmentImage3);
				activity.attachmentImage3.setOnClickListener(new OpenThirdLoadedImageListener(this));
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
