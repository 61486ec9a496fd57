/*
 * Loads the grade and class tree for ChooseTargetClassActivity in the background and shows it
 * expanded. onPreExecute shows the progress bar. doInBackground fetches grades through
 * JxtApiClient and returns 0 on success, 1 when the task was cancelled before starting, and 2 on
 * any exception. onPostExecute hides the bar; on 0 it gives the list to the adapter and expands
 * every group, and on 2 it shows a network error toast.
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
import com.belbefen.jxt.entity.SendStudentMessageDto;

import java.util.List;

class ChooseTargetClassLoadTask extends
		AsyncTask<Void, Void, Integer> {
	ChooseTargetClassLoadTask(ChooseTargetClassActivity activity) {
		this.activity = activity;
	}

	final ChooseTargetClassActivity activity;
	/**
	 * Written in doInBackground and read in onPostExecute; AsyncTask makes the worker's write
	 * visible to the UI thread between those two steps.
	 */
	List<GradeEntity> grades;

	@Override
	protected Integer doInBackground(Void... params) {
		if (isCancelled()) {
			return 1;
		}

		try {
			JxtApi jxtApi = new JxtApiClient();
			MsgRequest entity = new MsgRequest(activity);
			grades = jxtApi.getGrades(entity);
			// messageDto is replaced only when grades arrive; an empty list keeps the previous one
			// while the adapter still receives the empty list, on the UI thread.
			if (grades.size() > 0) {
				activity.messageDto = new SendStudentMessageDto();
				activity.messageDto.setGradeList(grades);
			}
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
			activity.adapter.setGroups(grades);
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
