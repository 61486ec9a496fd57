/*
 * Loads the students of the fragment's homework for HomeworkStudentListFragment. It sends a GET to
 * getcheckstudents.htm with homeworkId as uuid, classId, and a fixed state of "3", then puts the
 * students into the adapter when the code is "0". The constructor puts the empty view into
 * loading, so the fragment's view must exist first.
 */
package com.belbefen.jxt.fragment;

import com.belbefen.jxt.activity.BaseActivity;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.HomeworkStudentResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

import java.util.Map;

class StudentListLoader extends AbstractNetworkTask {
	
	final HomeworkStudentListFragment fragment;
	
	public StudentListLoader(HomeworkStudentListFragment hslf){
		fragment = hslf;
		fragment.emptyView.setLoading(true);
	}
	
	@Override
    protected String requestData(JxtApi httpClient) {
		Map<String, String> params = new JxtParamMap();
		// The long id is turned into its decimal text; for example, 42 becomes "42".
		params.put("uuid", new StringBuilder().append(fragment.homeworkId).toString());
		params.put("classId", fragment.classId);
		params.put("state", "3");
		
		String url = AppConfig.serverUrl + "/mobile/getcheckstudents.htm";
    	return httpClient.getWithParams(url, params);
    }
	
	@Override
    protected void showErrorMessage(int resid) {
		fragment.listView.onRefreshComplete();
		((BaseActivity)fragment.getActivity()).showMessage(fragment.getString(resid));
	}
	@Override
	protected void onDataReceived(String json) {
		fragment.emptyView.setLoading(false);
		fragment.listView.onRefreshComplete();
		HomeworkStudentResponse response = createGson().fromJson(json, HomeworkStudentResponse.class);
		// Any code other than "0" keeps the current rows, because loading and the refresh
		// indicator were already cleared above.
		if("0".equals(response.getCode())){
			fragment.adapter.setItems(response.getStudents());
			fragment.adapter.notifyDataSetChanged();
		}
	}
}
