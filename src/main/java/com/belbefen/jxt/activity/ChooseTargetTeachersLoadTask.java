/*
 * Loads all teacher groups for ChooseTargetTeachersActivity in the background and shows them
 * expanded. doInBackground returns 0 on success, 1 when cancelled before the request, or 2 on any
 * exception. onPostExecute hides the progress bar that onPreExecute showed, then fills and expands
 * the list on 0 or toasts a network error on 2.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.GroupEntity;
import com.belbefen.jxt.entity.MsgRequest;
import com.belbefen.jxt.entity.SelectTeacherDto;

import java.util.List;

class ChooseTargetTeachersLoadTask extends
		AsyncTask<Void, Void, Integer> {
	ChooseTargetTeachersLoadTask(ChooseTargetTeachersActivity activity) {
		this.activity = activity;
	}

	final ChooseTargetTeachersActivity activity;
	List<GroupEntity> groups;

	@Override
	protected Integer doInBackground(Void... params) {
		if (isCancelled()) {
			return 1;
		}

		try {
			JxtApiClient jxtApi = new JxtApiClient();
			MsgRequest entity = new MsgRequest(activity);
			groups = jxtApi.getAllTeachers(entity)
					.getGroupList();
			
			// A fresh DTO replaces the old one and its selection state; an empty reply keeps the
			// previous teacherDto while the adapter still receives the empty list.
			if (groups.size() > 0) {
				activity.teacherDto = new SelectTeacherDto();
				activity.teacherDto.setGroupList(groups);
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
			activity.adapter.setGroups(groups);
			activity.adapter.notifyDataSetChanged();
			for (int i = 0; i < activity.adapter.getGroupCount(); i++) {
				activity.teacherList.expandGroup(i);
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
