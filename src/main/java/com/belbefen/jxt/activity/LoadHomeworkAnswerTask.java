/*
 * Loads a student's existing answer so it can be edited and submitted again. In the background it
 * fetches the record by homeworkId and studentId, and for each non-null answer file id it adds a
 * BitmapUploadEntity carrying that id to the activity's image adapter. onPostExecute then puts the
 * answer text into the edit box and refreshes the adapter. The progress bar is shown in
 * onPreExecute and hidden in onPostExecute whatever the result.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.view.View;

import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.BitmapUploadEntity;
import com.belbefen.jxt.entity.HomeworkAnswerRequest;
import com.belbefen.jxt.entity.HomeworkAnswerResponse;
import com.belbefen.jxt.entity.SmsInteractStudentEntity;

class LoadHomeworkAnswerTask extends AsyncTask<Void, Void, Integer> {

	final HomeworkAnswerActivity activity;

	SmsInteractStudentEntity answer;

	public LoadHomeworkAnswerTask(HomeworkAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return loadAnswer(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onLoadResult(result);
	}

	/**
	 * Returns -2 if cancelled before the request, -1 for a response code other than "0" or for any
	 * exception, and 0 otherwise, including when the code is "0" but the record is null.
	 */
	protected Integer loadAnswer(Void... params) {
		if (isCancelled()) {
			return -2;
		}

		try {
			JxtApi client = new JxtApiClient();
			HomeworkAnswerRequest request = new HomeworkAnswerRequest(activity);
			request.setUuid(activity.homeworkId);
			request.setStudentId(activity.studentId);
			HomeworkAnswerResponse response = client.getHomeworkAnswer(request);
			if (response.getCode().equals("0")) {
				answer = response.getRecord();
				if (answer != null) {
					// These entities get an attachment id rather than a pid; the submit task
					// treats either one as already uploaded and reuses the id instead of uploading
					// the image again.
					if (answer.getAnswerFileId1() != null) {
						BitmapUploadEntity entity = new BitmapUploadEntity();
						entity.setAttachmentId(answer.getAnswerFileId1().toString());
						activity.imageAdapter.addEntity(entity);
					}
					if (answer.getAnswerFileId2() != null) {
						BitmapUploadEntity entity = new BitmapUploadEntity();
						entity.setAttachmentId(answer.getAnswerFileId2().toString());
						activity.imageAdapter.addEntity(entity);
					}
					if (answer.getAnswerFileId3() != null) {
						BitmapUploadEntity entity = new BitmapUploadEntity();
						entity.setAttachmentId(answer.getAnswerFileId3().toString());
						activity.imageAdapter.addEntity(entity);
					}
				}
				return 0;
			} else {
				return -1;
			}
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * INVISIBLE keeps the bar's space in the layout. The edit box and adapter are refreshed only
	 * when a record arrived, so a missing answer leaves the form blank.
	 */
	protected void onLoadResult(Integer result) {
		super.onPostExecute(result);
		activity.progressBar.setVisibility(View.INVISIBLE);

		if (result == 0) {
			if (answer != null) {
				activity.contentEdit.setText(answer.getAnswerContent());
				activity.imageAdapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressBar.setVisibility(View.VISIBLE);
	}

}
