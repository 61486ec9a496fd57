/*
 * Fetches the students for a homework's check grid in a background network task and fills
 * HomeworkGridFragment's adapter. The constructor puts the owner's empty view into loading, so the
 * owner's view must exist before it is built. Both the error path and the success path clear
 * loading and stop the grid's refresh indicator.
 */
package com.belbefen.jxt.fragment;

import com.belbefen.jxt.activity.BaseActivity;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.HomeworkStudentResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;

import java.util.Map;

class CheckStudentsLoader extends AbstractNetworkTask {

	final HomeworkGridFragment owner;
	
	public CheckStudentsLoader(HomeworkGridFragment hgf){
		owner = hgf;
		owner.emptyView.setLoading(true);
	}
	
	@Override
    protected String requestData(JxtApi httpClient) {
    	Map<String, String> params = new JxtParamMap();
    	params.put("classId", owner.classId);
    	params.put("uuid", Long.toString(owner.homeworkId));
    	// Unlike StudentListLoader, which fixes state at "3", this sends the owner's own status.
    	params.put("state", Integer.toString(owner.status));
    	
    	String url = AppConfig.serverUrl + "/mobile/getcheckstudents.htm";
    	return httpClient.getWithParams(url, params);
    }
	@Override
    protected void showErrorMessage(int resid) {
		owner.emptyView.setLoading(false);
		owner.gridView.onRefreshComplete();
		((BaseActivity)owner.getActivity()).showMessage(owner.getString(resid));
	}
	
	@Override
	protected void onDataReceived(String json) {
		owner.emptyView.setLoading(false);
		owner.gridView.onRefreshComplete();
		HomeworkStudentResponse response = createGson().fromJson(json, HomeworkStudentResponse.class);
		// A null response or a code other than "0" leaves the grid's current students in place.
		if(response!=null && response.getCode().equals("0")){
			owner.adapter.setStudents(response.getStudents());
		    owner.adapter.notifyDataSetChanged();
		}
	}
}
