/*
 * Pages through the behaviour records of one class for ClassAllBehaveDetailDescActivity.
 * requestData sends classId and filterIndex as behavetime to getClassBehaveDetail. It uses
 * direct=down, or in load-more mode direct=up plus the last loaded id as markid. onDataReceived
 * parses the reply, updates the good/bad counts and the heading, and passes the record list to
 * onDataLoaded.
 */
package com.belbefen.jxt.activity;

import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BehaveListResponse;
import com.belbefen.jxt.entity.ClassBehaveInfo;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.RefreshListTask;

import java.util.Map;

class ClassAllBehaveLoader extends RefreshListTask {

	public ClassAllBehaveLoader(ClassAllBehaveDetailDescActivity activity,
			int mode) {
		super(mode, activity.listView, activity.adapter, null);
		this.activity = activity;
	}

	final ClassAllBehaveDetailDescActivity activity;

	@Override
	protected String requestData(JxtApi jxtApi) {
		Map<String, String> paramMap = new JxtParamMap();
		// 2: load more
		if (2 == mode) {
			paramMap.put("direct", "up");
			paramMap.put("markid", activity.adapter.getLastId());
		} else {
			paramMap.put("direct", "down");
		}
		paramMap.put("classId", activity.classId);
		paramMap.put("behavetime", Integer.toString(activity.filterIndex));
		return jxtApi.getWithParams(
				AppConfig.serverUrl + "/mobile/getClassBehaveDetail.htm",
				paramMap);
	}

	@Override
	protected void showErrorMessage(int error) {
		activity.showMessage(activity.getString(error));
	}

	@Override
	protected void onDataReceived(String responseData) {
		BehaveListResponse behaveResponse = createGson().fromJson(responseData,
				BehaveListResponse.class);
		// A null parse result is dropped without any message; a code other than "0" shows the
		// server's msg and leaves the list as it was.
		if (behaveResponse != null) {
			if ("0".equals(behaveResponse.getCode())) {
				ClassBehaveInfo classbehave = behaveResponse.getClassbeHave();
				activity.statusBar.updateCounts(classbehave.getGood(), classbehave.getBad());
				// The heading is fixed to the whole-class label, since this screen covers no
				// single student.
				activity.nameView.setText("全班");
				onDataLoaded(classbehave.getBehaveList());
				activity.adapter.notifyDataSetChanged();
			} else {
				activity.showMessage(behaveResponse.getMsg());
			}
		}

	}

}
