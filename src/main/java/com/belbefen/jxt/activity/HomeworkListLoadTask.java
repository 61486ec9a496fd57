/*
 * Loads one day's homework for the target student into the parent homework list, page by page.
 * requestData sends the GET, parses the reply once to prefetch every user id named in the works,
 * and returns the raw JSON. onDataReceived parses it again and appends the works through
 * onDataLoaded. It then stores the loaded date in the activity and refreshes the date navigation.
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

class HomeworkListLoadTask extends RefreshListTask{
	final ParentCheckHomeworkListActivity activity;
	Date date;
	
	public HomeworkListLoadTask(ParentCheckHomeworkListActivity activity, int scrollMode, Date date) {
		super(scrollMode, activity.listView, activity.adapter, null);
		this.activity = activity;
		// Scroll mode 2 continues from the adapter's last id. Any other mode clears
		// activity.lastId before requestData reads it.
		if(scrollMode == 2) {
			activity.lastId = activity.adapter.getLastId();
		} else {
			activity.lastId = null;
		}
		this.date = date;
	}

	@Override
	protected String requestData(JxtApi client) {
		Map<String, String> params = new JxtParamMap();
        params.put("studentId", activity.targetId);
        params.put("date", DateUtils.formatDate(date, "yyyy-MM-dd"));
        params.put("lastId", activity.lastId);
        String result = client.getWithParams(AppConfig.serverUrl + "/mobile/getstudentmediaworks.htm", params);

        Gson gson = createGson();
        HomeworkResponse response = gson.fromJson(result, HomeworkResponse.class);

        List<SmsInteractStudentEntity> works = response.getWorks();
        if(works != null) {
        	// Four ids are collected per work without de-duplication, so 5 works give a list of 20
        	// ids for one prefetch call.
        	List<Integer> userids = new ArrayList<Integer>();
	        for(SmsInteractStudentEntity work : works) {
	        	userids.add(work.getUserId());
	        	userids.add(work.getSendUserId());
	        	userids.add(work.getAnswerUserId());
	        	userids.add(work.getCorrectUserId());
	        }
	        // When works is null or empty, no prefetch call is made.
	        if(userids.size() > 0)
	        	UserUtils.prefetchUsersById(userids);
        }      
        
		return result;
	}

	@Override
	protected void showErrorMessage(int reason) {
		activity.showMessage(activity.getString(reason));
	}

	@Override
	protected void onDataReceived(String result) {
		HomeworkResponse response = createGson().fromJson(result, HomeworkResponse.class);
		onDataLoaded(response.getWorks());
		// currentDate changes only after a load succeeds, so the previous and next day buttons
		// step from the last date that actually loaded.
		activity.currentDate = date;
		activity.updateDateNav();
		adapter.notifyDataSetChanged();
	}
}
