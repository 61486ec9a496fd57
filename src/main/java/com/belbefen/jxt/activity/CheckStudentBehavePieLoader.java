/*
 * Fetches one student's behaviour statistics for the pie chart screen and fills that screen from
 * the reply. requestData sends the activity's targetId as studentId and the current filterIndex as
 * behavetime. onDataReceived stores the parsed BehaveDetailResponse on the activity. Only when its
 * code is "0" does it update the good/bad counts, filterKey, avatar and name, and then call
 * addChartView.
 */
package com.belbefen.jxt.activity;

import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BehaveDetailResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.Student;
import com.belbefen.jxt.entity.StudentBehaveInfo;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.UserUtils;

import java.util.Map;

/**
 * 学生事迹检查
 * 
 */
class CheckStudentBehavePieLoader extends AbstractNetworkTask {

	CheckStudentBehavePieLoader(CheckStudentBehavePieChatActivity activity) {
		this.activity = activity;
	}

	final CheckStudentBehavePieChatActivity activity;

	@Override
	protected String requestData(JxtApi jxtApi) {
		Map<String, String> paramMap = new JxtParamMap();
		paramMap.put("studentId", activity.targetId);
		paramMap.put("behavetime", Integer.toString(activity.filterIndex));
		return jxtApi.getWithParams(
				AppConfig.serverUrl + "/mobile/getStudentStatPie.htm",
				paramMap);
	}

	@Override
	protected void showErrorMessage(int error) {
		activity.showMessage(activity.getString(error));
	}

	@Override
	protected void onDataReceived(String responseData) {
		activity.behaveDetail = createGson().fromJson(responseData,
				BehaveDetailResponse.class);
		// Any other code leaves the screen unchanged and shows no message.
		if ("0".equals(activity.behaveDetail.getCode())) {
			StudentBehaveInfo studentBehave = activity.behaveDetail
					.getStudentBehave();
			activity.statusBar.updateCounts(studentBehave.getGood(), studentBehave.getBad());
			Student student = studentBehave.getStudent();
			// The student's class id is kept on the activity as a string in filterKey before the
			// chart is added.
			activity.filterKey = student.getClassId().toString();
			// A student without a third user id gets no avatar load; the head image keeps whatever
			// it already shows.
			if (student.getUserId3() != null) {
				UserUtils.loadAvatarByUid(student.getUserId3().toString(),
						activity.headImage);
			}
			activity.nameView.setText(student.getStuName());
			activity.addChartView();
		}
	}

}
