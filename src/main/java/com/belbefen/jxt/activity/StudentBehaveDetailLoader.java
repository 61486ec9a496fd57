/*
 * Pages through one student's behaviour records for BehaveisStudentDetailDescActivity and fills
 * the header from the same reply. When studentId is missing, requestData first resolves it by
 * calling getStudent with a BaseRequest built from the activity. It then sends the direction,
 * markid when loading more, the student id and the time filter. On code "0", onDataReceived
 * updates the counts, class id, avatar and name before handing the records to onDataLoaded.
 */
package com.belbefen.jxt.activity;

import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BaseRequest;
import com.belbefen.jxt.entity.BehaveDetailResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.Student;
import com.belbefen.jxt.entity.StudentBehaveInfo;
import com.belbefen.jxt.entity.StudentResponse;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.RefreshListTask;
import com.belbefen.jxt.util.UserUtils;

import java.util.Map;

class StudentBehaveDetailLoader extends RefreshListTask {

	public StudentBehaveDetailLoader(
			BehaveisStudentDetailDescActivity activity, int mode) {
		super(mode, activity.listView, activity.adapter, null);
		this.activity = activity;
	}

	final BehaveisStudentDetailDescActivity activity;

	@Override
	protected String requestData(JxtApi jxtApi) {
		Map<String, String> paramMap = new JxtParamMap();
		if (activity.studentId == null) {
			StudentResponse studentResponse = jxtApi
					.getStudent(new BaseRequest(activity));
			// Stored on the activity, so only the first request makes this extra call; later
			// refreshes and load-more pages reuse the id.
			activity.studentId = studentResponse.getStudent().getId();
		}
		// 2: load more
		if (2 == mode) {
			paramMap.put("direct", "up");
			paramMap.put("markid", activity.adapter.getLastId());
		} else {
			paramMap.put("direct", "down");
		}
		paramMap.put("studentId", activity.studentId);
		paramMap.put("behavetime",
				Integer.toString(activity.filterIndex));
		return jxtApi.getWithParams(
				AppConfig.serverUrl + "/mobile/getStudentBehaveDetail.htm",
				paramMap);
	}

	@Override
	protected void showErrorMessage(int error) {
		activity.showMessage(activity.getString(error));
	}

	@Override
	protected void onDataReceived(String responseData) {
		BehaveDetailResponse behaveDetail = createGson().fromJson(responseData,
				BehaveDetailResponse.class);
		// Any other code leaves the list and header untouched and shows no message.
		if ("0".equals(behaveDetail.getCode())) {
			StudentBehaveInfo behaveInfo = behaveDetail.getStudentBehave();
			activity.statusBar.updateCounts(behaveInfo.getGood(), behaveInfo.getBad());
			Student student = behaveInfo.getStudent();
			activity.classId = student.getClassId().toString();
			// Without a third user id no avatar is loaded, and the head image keeps its current
			// picture.
			if (student.getUserId3() != null) {
				UserUtils.loadAvatarByUid(student.getUserId3().toString(),
						activity.headImage);
			}
			activity.studentNameText.setText(student.getStuName());

			onDataLoaded(behaveDetail.getStudentBehave().getBehaveList());

			activity.adapter.notifyDataSetChanged();
		}
	}

}
