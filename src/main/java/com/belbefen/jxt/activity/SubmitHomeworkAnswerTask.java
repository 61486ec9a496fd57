/*
 * Submits a student's answer text and the images held by the activity's image adapter in the
 * background, uploading new images first, then returns RESULT_OK and closes the answer screen.
 * submitAnswer checks the text, turns every adapter entity into an attachment id and sends the
 * update. onSubmitResult maps the resulting code to UI feedback. errorMessage is the only state
 * carried from the background step to the UI step.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;

import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.BitmapUploadEntity;
import com.belbefen.jxt.entity.HomeworkAnswerRequest;
import com.belbefen.jxt.entity.SendAttachmentResponse;
import com.belbefen.jxt.util.ImageUtils;

import java.util.List;

class SubmitHomeworkAnswerTask extends AsyncTask<Void, Void, Integer> {

	HomeworkAnswerActivity activity;

	/**
	 * Set only for result 3, the empty-content case, and shown as a toast by onSubmitResult.
	 */
	private String errorMessage;

	SubmitHomeworkAnswerTask(HomeworkAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return submitAnswer(params);
	}

	/**
	 * Returns 1 if cancelled before starting, 3 if the trimmed text is empty (so whitespace-only
	 * input counts as empty), 2 if an upload reports a code other than "0" or anything throws, and
	 * 0 after updateHomeworkAnswer returns.
	 */
	protected Integer submitAnswer(Void... params) {
		if (isCancelled()) {
			return 1;
		}

		try {
			JxtApi client = new JxtApiClient();
			HomeworkAnswerRequest request = new HomeworkAnswerRequest(activity);
			request.setUuid(activity.homeworkId);
			request.setStudentId(activity.studentId);
			String content = activity.contentEdit.getText().toString().trim();
			if (content.isEmpty()) {
				errorMessage = activity.getString(R.string.msg_no_input,
						activity.getString(R.string.word_content));
				return 3;
			}
			request.setContent(content);
			List<BitmapUploadEntity> entities = activity.imageAdapter.getEntities();
			if (entities.size() > 0) {
				for (BitmapUploadEntity entity : entities) {
					String attachmentId;
					// A pid, or the attachment id of an earlier answer's image, means the image was
					// already uploaded. A retry after a failed upload re-sends only images without one.
					if (entity.getPid() == null && entity.getAttachmentId() == null) {
						SendAttachmentResponse response = ImageUtils.uploadAttachment(entity.getUri(),
								activity);
						if (!"0".equals(response.getCode())) {
							return 2;
						}
						attachmentId = response.getAttachmentId();
						// For example, if three new images are sent and the second upload fails,
						// the first keeps this pid; on the next attempt only the second and third
						// are uploaded.
						entity.setPid(attachmentId);
					} else {
						// When both are set, the pid takes precedence over the attachment id.
						attachmentId = entity.getPid() != null ? entity.getPid() : entity.getAttachmentId();
					}
					// Ids are appended in adapter order, so the server receives the attachments in
					// the same order the adapter holds them.
					request.getAttachmentIds().add(attachmentId);
				}
			}
			client.updateHomeworkAnswer(request);
		} catch (Exception e) {
			return 2;
		}

		return 0;
	}

	@Override
	protected void onPostExecute(Integer result) {
		onSubmitResult(result);
	}

	/**
	 * Only 0 and 3 give feedback; results 1 and 2 just hide the progress bar and leave the form as
	 * it was for another try.
	 */
	protected void onSubmitResult(Integer result) {
		activity.progressBar.setVisibility(View.GONE);

		if (result == 0) {
			// Success.
			activity.setResult(Activity.RESULT_OK, activity.getIntent());
			activity.finish();
		} else if (3 == result) {
			activity.showToast(errorMessage);
		}

		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressBar.setVisibility(View.VISIBLE);
	}

}
