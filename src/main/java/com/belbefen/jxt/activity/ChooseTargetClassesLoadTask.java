/*
 * Loads grades for ChooseTargetClassesActivity in the background and shows them as fully expanded
 * groups. It writes the result straight into activity.grades from the worker thread, even when the
 * list is empty, and onPostExecute reads it back for the adapter. Return code 1 means the task was
 * cancelled before the request; 2 means any exception and a network-error toast.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.GradeEntity;
import com.belbefen.jxt.entity.MsgRequest;

import java.util.ArrayList;

class ChooseTargetClassesLoadTask extends
		AsyncTask<Void, Void, Integer> {

	ChooseTargetClassesLoadTask(ChooseTargetClassesActivity activity) {
		this.activity = activity;
	}

	final ChooseTargetClassesActivity activity;

	@Override
	protected Integer doInBackground(Void... params) {
		if (isCancelled()) {
			return 1;
		}

		try {
			JxtApi jxtApi = new JxtApiClient();
			MsgRequest entity = new MsgRequest(activity);
			// The cast needs getGrades to return an ArrayList; any other List type raises
			// ClassCastException, which the catch turns into code 2.
			activity.grades = (ArrayList<GradeEntity>) jxtApi
					.getGrades(entity);
		} catch (Exception e) {
			return 2;
		}
		return 0;
	}

	@Override
	protected void onPostExecute(Integer returnCode) {
		super.onPostExecute(returnCode);
		activity.progressBar.setVisibility(View.GONE);
		if (returnCode == 0) {
			activity.adapter.setGrades(activity.grades);
			activity.adapter.notifyDataSetChanged();
			for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
				activity.classList.expandGroup(i);
			}
		} else if (returnCode == 1) {
			// 请求取消
		} else if (returnCode == 2) {
			// 网络异常
			Toast.makeText(activity, R.string.msg_fail_to_connect_network, Toast.LENGTH_SHORT).show();
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
