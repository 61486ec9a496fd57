/*
 * Background task that checks and sends a new student interaction for the classes chosen in
 * NewStudentInteractActivity. doInBackground returns a status: 0 sent, 1 cancelled, 2 exception,
 * or 3 for a validation or server error with its text in message. onPostExecute turns the status
 * into finishing with RESULT_FIRST_USER or a toast. In every case it hides the progress bar that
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
import com.belbefen.jxt.entity.GradeEntity;
import com.belbefen.jxt.entity.SchoolClass;
import com.belbefen.jxt.entity.StudentInteractRequest;

class StudentInteractSendTask extends AsyncTask<Void, Void, Integer>{
	final NewStudentInteractActivity activity;
	/**
	 * Set only on the status 3 paths, and read on the UI thread in handleResult.
	 */
	private String message;
	
	StudentInteractSendTask(NewStudentInteractActivity activity){
		this.activity = activity;
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		if (isCancelled())
			return 1;
		
		int result = 2;
		try {
			JxtApi client = new JxtApiClient();
			StudentInteractRequest request = new StudentInteractRequest(activity);
			request.setType("1");
			
			String content = activity.contentEdit.getText().toString().trim();
			
			// One selected class in any grade is enough; the two breaks stop both loops at the
			// first hit.
			boolean hasData = false;
			if(activity.selectedGroups != null)
			for(GradeEntity grade : activity.selectedGroups) {
				for(SchoolClass c : grade.getClassList()) {
					if(c.isSelected()) {
						hasData = true;
						break;
					}
				}
				if(hasData) break;
			}
			
			// Classes are checked before content, so when neither is filled only the missing-class
			// message is shown.
			if(!hasData) {
				message = activity.getString(R.string.msg_no_select, activity.getString(R.string.word_class));
				result = 3;
			} else if(content == null || content.isEmpty()){
				message = activity.getString(R.string.msg_no_input, activity.getString(R.string.word_content));
				result = 3;				
			} else {
				// Selected class ids are joined with commas in grade order, then class order. For
				// example, ids 3 and 7 give "3,7".
				String classIds = null;
				
				for(GradeEntity grade : activity.selectedGroups) {
					for(SchoolClass c : grade.getClassList()) {
						if(c.isSelected()) {
							if(classIds == null) {
								classIds = c.getId();
							} else {
								classIds += "," + c.getId();
							}
						}
					}
				}
				
				request.setClassId(classIds);
				request.setContent(content);
	
				BaseResponse response = client.interactStudent(request);
				// Any code other than "0" shows the server's msg text as status 3.
				if(!response.getCode().equals("0")) {
					message = response.getMsg();
					result = 3;
				} else {
					result = 0;
				}
			}
		} catch(Exception e) {
			// Any exception thrown in the block ends as status 2, including a null response that
			// throws on getCode. Status 2 shows the network-failure toast.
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
