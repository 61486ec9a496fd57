/*
 * Fetches the subject list for the school in activity.schoolId and shows it in
 * ChooseTargetSubjectsActivity. doInBackground returns 0 on success, 1 if cancelled before
 * starting, and 2 on any exception. onPostExecute hands the fetched list to the adapter on 0 and
 * toasts a network error on 2. This loader shows and hides no progress bar.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.SubjectEntity;
import com.belbefen.jxt.entity.SubjectRequest;

import java.util.ArrayList;
import java.util.List;

class ChooseTargetSubjectsLoadTask extends
		AsyncTask<Void, Void, Integer> {
	ChooseTargetSubjectsLoadTask(ChooseTargetSubjectsActivity activity) {
		this.activity = activity;
	}

	final ChooseTargetSubjectsActivity activity;
	List<SubjectEntity> subjectList;

	@Override
	protected Integer doInBackground(Void... params) {
		if (isCancelled()) {
			return 1;
		}

		try {
			JxtApi jxtApi = new JxtApiClient();
			SubjectRequest entity = new SubjectRequest(activity);
			entity.setSchoolId(activity.schoolId);
			subjectList = jxtApi.getSubjects(entity);
			// subjects keeps its previous list when none come back; the adapter still gets the
			// empty result, on the UI thread.
			if (subjectList.size() > 0) {
				// The cast needs getSubjects to return an ArrayList; any other List type raises
				// ClassCastException, caught as code 2.
				activity.subjects = (ArrayList<SubjectEntity>) subjectList;
			}
		} catch (Exception e) {
			return 2;
		}
		return 0;
	}

	@Override
	protected void onPostExecute(Integer returnCode) {
		super.onPostExecute(returnCode);
		if (returnCode == 0) {
			activity.adapter.setItems(subjectList);
			activity.adapter.notifyDataSetChanged();
		} else if (returnCode == 1) {
			// 请求取消
		} else if (returnCode == 2) {
			// 网络异常
			Toast.makeText(activity, R.string.msg_fail_to_connect_network, Toast.LENGTH_SHORT).show();
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
	}
}
