/*
 * Background task that checks and sends a work message to the teachers chosen in
 * NewWorkMessageActivity. doInBackground returns a status: 0 sent, 1 cancelled, 2 exception, or 3
 * for a validation or server error with its text in message. onPostExecute finishes with
 * RESULT_FIRST_USER on 0, otherwise shows a toast. In every case it hides the progress bar that
 * onPreExecute showed.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.WorkMessageRequest;

class WorkMessageSendTask extends AsyncTask<Void, Void, Integer>{
	final NewWorkMessageActivity activity;
	private String message;
	
	WorkMessageSendTask(NewWorkMessageActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		if (isCancelled())
			return 1;
		
		int result = 2;
		try {
			JxtApi client = new JxtApiClient();
			WorkMessageRequest request = new WorkMessageRequest(activity);
			
			String content = activity.contentEdit.getText().toString().trim();
			
			// The checks run in order: missing selection object, then an empty selectIds string,
			// then blank trimmed content. The first failure sets message and status 3, and nothing
			// is sent.
			if(activity.selectedTeachers == null) {
				message = activity.getString(R.string.msg_no_select, activity.getString(R.string.word_contact));
				result = 3;
			} else if(activity.selectedTeachers.getSelectIds() == null || activity.selectedTeachers.getSelectIds().length() <= 0) {
				message = activity.getString(R.string.msg_no_select, activity.getString(R.string.word_contact));
				result = 3;
			} else if(content == null || content.isEmpty()){
				message = activity.getString(R.string.msg_no_input, activity.getString(R.string.word_content));
				result = 3;				
			} else {
				// The selectIds string is passed through unchanged as the receivers value.
				request.setReceivers(activity.selectedTeachers.getSelectIds());
				request.setNotice(content);
	
				BaseResponse response = client.sendWorkMessage(request);
				// Any code other than "0" shows the server's msg text as status 3.
				if(!response.getCode().equals("0")) {
					message = response.getMsg();
					result = 3;
				} else {
					result = 0;
				}
			}
		} catch(Exception e) {
			// Any exception thrown in the block becomes status 2 and the network-failure toast,
			// including a null response.
			result = 2;
		}
		
		return result;
	}

	protected void handleResult(Integer result) {
		activity.progressBar.setVisibility(View.GONE);
		if(result == 0) {
			Intent returnData = activity.getIntent();
			activity.setResult(Activity.RESULT_FIRST_USER, returnData);
			activity.finish();
		} else if(2 == result) {
			activity.showToast(activity.getString(R.string.msg_fail_to_connect_network));
		} else if(3 == result) {
			activity.showToast(message);
		}
		
		super.onPostExecute(result);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
