/*
 * Loads a student's behaviour statistics in two chained requests. The first gets the student, and
 * the second gets the pie statistics for that student's id and the fragment's current period. On
 * success, onDataReceived stores the response on the fragment, then fills the status counts,
 * avatar, name and chart.
 */
package com.belbefen.jxt.fragment;

import com.belbefen.jxt.activity.BaseActivity;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.entity.BehaveDetailResponse;
import com.belbefen.jxt.entity.JxtParamMap;
import com.belbefen.jxt.entity.Student;
import com.belbefen.jxt.entity.StudentBehaveInfo;
import com.belbefen.jxt.entity.StudentResponse;
import com.belbefen.jxt.util.AbstractNetworkTask;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.UserUtils;

import java.util.Map;

class BehaveDetailLoadTask extends AbstractNetworkTask {
	final BehaveDetailFragment fragment;

	BehaveDetailLoadTask(BehaveDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String requestData(JxtApi api) {
		// One map is reused. The student request goes out with only the base parameters, and the
		// later put calls add studentId and behavetime for the statistics call.
		Map<String, String> paramsMap = new JxtParamMap();
		String url = AppConfig.serverUrl + "/mobile/getstudent.htm";
		String content = api.getWithParams(url, paramsMap);
		StudentResponse response = createGson().fromJson(content,
				StudentResponse.class);
		paramsMap.put("studentId", response.getStudent()
				.getId());
		// The period is read when the request runs, so onClick must set periodIndex before calling
		// loadDetail.
		paramsMap.put("behavetime", Integer.toString(fragment.periodIndex));
		url = AppConfig.serverUrl + "/mobile/getStudentStatPie.htm";
		content = api.getWithParams(url, paramsMap);
		return content;
	}

	@Override
	protected void showErrorMessage(int resid) {
		((BaseActivity) fragment.getActivity()).showMessage(fragment.getString(resid));
	}

	@Override
	protected void onDataReceived(String result) {
		// The response is stored before the code check, because populateChart reads detailResponse
		// through getScores and the other array builders.
		fragment.detailResponse = createGson().fromJson(result,
				BehaveDetailResponse.class);
		if ("0".equals(fragment.detailResponse.getCode())) {
			StudentBehaveInfo detailInfo = fragment.detailResponse
					.getStudentBehave();
			fragment.statusBar.updateCounts(detailInfo.getGood(),
					detailInfo.getBad());
			Student student = detailInfo.getStudent();
			// The avatar is loaded only when the student has a user id. Otherwise the head image
			// is left as it is.
			if (student.getUserId3() != null) {
				UserUtils.loadAvatarByUid(student.getUserId3().toString(),
						fragment.headImage);
			}
			fragment.nameText.setText(student.getStuName());
			fragment.populateChart();
		}
	}

}
