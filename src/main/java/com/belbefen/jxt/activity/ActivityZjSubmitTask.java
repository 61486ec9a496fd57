/*
 * Submits a user's entry (a name and content) to an activity and closes the works screen with
 * RESULT_OK on success. A text entry posts the form directly. A picture entry first uploads
 * activity.imageUri and adds the returned picture id to the form, so a failed upload stops the
 * submission.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.ActivityInfoResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.SendActivityFileResponse;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.ImageUtils;

import java.io.IOException;
import java.util.Map;

class ActivityZjSubmitTask extends AbstractNetworkTask {

	final ActivityZjWorksActivity activity;

	public ActivityZjSubmitTask(ActivityZjWorksActivity activity) {
		this.activity = activity;
		this.progressBar = activity.progressBar;
	}

	@Override
	protected String requestData(JxtApi api) throws IOException {
		String url;
		Map<String, String> paramMap = new JxtParamMap();
		paramMap.put("activityId", activity.activityId);
		paramMap.put("selectName", activity.nameInput.getText().toString());
		paramMap.put("selectContent", activity.contentInput.getText().toString());
		if (activity.selectType == 1) {
			url = AppConfig.serverUrl + "/mobile/pushzjTextSubmit.htm";
		} else {
			url = AppConfig.serverUrl + "/mobile/pushzjPicSubmit.htm";
			SendActivityFileResponse response;
			try {
				response = ImageUtils.uploadActivityFile(activity.imageUri, activity);
			} catch (IOException e) {
				// The message is set before rethrowing, so showErrorMessage shows the
				// image-specific text instead of the generic resource string.
				this.errorMessage = "图片出错";
				throw e;
			}
			paramMap.put("selectPictureId", response.getPid());
		}
		return api.postWithParams(url, paramMap);
	}

	@Override
	protected void showErrorMessage(int resId) {
		// Uses the resource message only when no specific errorMessage was recorded.
		if (TextUtils.isEmpty(this.errorMessage)) {
			activity.showMessage(activity.getString(resId));
		} else {
			activity.showMessage(this.errorMessage);
		}
	}

	@Override
	protected void onDataReceived(String json) {
		Gson gson = createGson();
		ActivityInfoResponse response = gson.fromJson(json, ActivityInfoResponse.class);
		// A null parse result falls through to the generic failure message instead of reading a
		// code from it.
		if(response != null && response.getCode().equals("0")){
			// The launching intent is returned unchanged as the result data.
			Intent data = activity.getIntent();
			activity.setResult(Activity.RESULT_OK, data);
			activity.finish();
		}else{
			activity.showMessage(response != null ? response.getMsg() : activity.getString(R.string.msg_fail_error));
		}
	}
}
