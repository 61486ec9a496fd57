/*
 * Loads one day's homework works for a class into the teacher's list through RefreshListTask. The
 * constructor sets the screen's shared lastId. requestData sends classId, the date as yyyy-MM-dd
 * and that lastId to getmediaworks.htm, then prefetches the users each work refers to while still
 * in the background. onDataReceived parses the reply again, hands the works to onDataLoaded, and
 * only then makes this date the screen's currentDate.
 */
package com.belbefen.jxt.activity;

import com.google.gson.Gson;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.HomeworkResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.SmsInteractStudentEntity;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.DateUtils;
import com.belbefen.jxt.util.RefreshListTask;
import com.belbefen.jxt.util.UserUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class LoadHomeworkWorksTask extends
		RefreshListTask {

	Date date;

	public LoadHomeworkWorksTask(
			TeacherCheckHomeworkListActivity checkHomeworkListActivity,
			int mode, Date date) {

		super(mode, checkHomeworkListActivity.listView, checkHomeworkListActivity.adapter, null);
		this.activity = checkHomeworkListActivity;

		// Mode 2 continues from the last loaded item
		if (mode == 2) {
			// requestData reads this field on the activity when it runs; it does not keep a copy
			// in the task.
			this.activity.lastId = activity.adapter.getLastId();
		} else {
			this.activity.lastId = null;
		}
		this.date = date;
	}

	@Override
	protected String requestData(JxtApi api) {
		Map params = new JxtParamMap();
		params.put("classId",
				this.activity.targetId);
		params.put("date", DateUtils.formatDate(this.date,
				"yyyy-MM-dd"));
		params.put("lastId",
				this.activity.lastId);

		String result = api.getWithParams(AppConfig.serverUrl + "/mobile/getmediaworks.htm", params);

		Gson gson = createGson();
		HomeworkResponse response = gson.fromJson(result,
				HomeworkResponse.class);

		List<SmsInteractStudentEntity> works = response.getWorks();
		if (works != null) {
			// Collects four ids per work without removing duplicates; for example, 10 works give
			// 40 entries, all prefetched in one call.
			ArrayList userIds = new ArrayList();
			for (SmsInteractStudentEntity work : works) {
				userIds.add(work.getUserId());
				userIds.add(work.getSendUserId());
				userIds.add(work.getAnswerUserId());
				userIds.add(work.getCorrectUserId());
			}

			if (userIds.size() > 0) {
				UserUtils.prefetchUsersById(userIds);
			}
		}
		return result;
	}

	@Override
	protected void showErrorMessage(int messageId) {
		activity.showMessage(activity.getString(messageId));
	}

	@Override
	protected void onDataReceived(String result) {

		Gson gson = createGson();
		HomeworkResponse response = gson.fromJson(
				result, HomeworkResponse.class);

		onDataLoaded(response.getWorks());
		// Set after the works are handed over, so updateDateButtons and later prev/next taps step
		// from this date.
		this.activity.currentDate = this.date;
		this.activity.updateDateButtons();

		this.adapter.notifyDataSetChanged();
	}

	final TeacherCheckHomeworkListActivity activity;

}
