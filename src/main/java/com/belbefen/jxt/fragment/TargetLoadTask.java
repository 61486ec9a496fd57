/*
 * Loads homework targets for HomeworkTargetFragment off the main thread, each time through a new
 * JxtApiClient. For a teacher it fetches the classes and the school id; for a parent it fetches
 * the children. doInBackground returns the number of targets, or -1 on any exception, and
 * onPostExecute hands targets to the adapter unless the result is -1.
 */
package com.belbefen.jxt.fragment;

import android.os.AsyncTask;

import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.ClassListResponse;
import com.belbefen.jxt.entity.MsgRequest;
import com.belbefen.jxt.entity.MyChildrenResponse;

import java.util.List;

class TargetLoadTask extends AsyncTask<Void, Void, Integer> {
	
	final HomeworkTargetFragment fragment;
	
	/**
	 * The loaded classes or children, handed to the adapter in onPostExecute.
	 */
	List<?> targets;
	
	TargetLoadTask(HomeworkTargetFragment f){
		fragment = f;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
	@Override
	protected Integer doInBackground(Void... params) {
		// A task cancelled before it starts returns -2 without making a request.
		if (isCancelled()) {
			return -2;
		}
		try {
			JxtApi httpClient = new JxtApiClient();
			if (fragment.teacher) {
				ClassListResponse response = httpClient.
						getClassList(new MsgRequest(fragment.getActivity()));
				targets = response.getMsglist();
				// Only the teacher path sets schoolId; the parent branch leaves it unchanged.
				fragment.schoolId = response.getSchoolId();
			} else {
				MyChildrenResponse response = httpClient.getMyChildren(new MsgRequest(fragment.getActivity()));
				targets = response.getStudentList();
			}
			// An empty list gives 0, which still replaces the adapter's rows with the empty list.
			return targets.size();
		} catch (Exception e) {
			return -1;
		}
	}

	@Override
	protected void onPostExecute(Integer results) {
		super.onPostExecute(results);
		// On -1 the adapter is not changed, so the list keeps showing its old rows.
		if (-1 == results) {
		} else {
			fragment.targetAdapter.setItems(targets);
			fragment.targetAdapter.notifyDataSetChanged();
		}
	}
}
