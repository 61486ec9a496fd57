/*
 * Handles a resource tap in student appraisal mode. It sends the selected student's id with the
 * resource's id and type to the student appraisal endpoint through the activity's appraiseTask,
 * and then shows the behaviour layout.
 */
package com.belbefen.jxt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.PerformanceResource;
import com.belbefen.jxt.util.AppConfig;

import java.util.Map;

class ResourceItemClickListener implements AdapterView.OnItemClickListener {
	final BehaveItemClickListener listener;
	ResourceItemClickListener(BehaveItemClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PerformanceResource resource = listener.activity.resourceAdapter.getResource(position);
		
		Map<String, String> param = new JxtParamMap();
		// studentBeHave is the student set by the row tap that installed this listener.
		param.put("studentId", listener.activity.studentBeHave.getStuId().toString());
		param.put("resourceId", resource.getId().toString());
		param.put("type", resource.getType().toString());
		
		listener.activity.appraiseTask.execute(AppConfig.serverUrl + "/mobile/pushStudentAppraise.htm", param);
		
		listener.activity.behaveLayout.setVisibility(View.VISIBLE);
	}
}
