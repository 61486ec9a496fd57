/*
 * Opens the per-student behaviour detail screen for the student in the pie chart, passing targetId
 * as "studentId" after hiding the list layout. It does not finish the pie chart screen, so Back
 * returns to it.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 查看学生行为详情
 * 
 */
class PieToDetailListener implements OnClickListener {
	PieToDetailListener(CheckStudentBehavePieChatActivity activity) {
		this.activity = activity;
	}

	final CheckStudentBehavePieChatActivity activity;

	@Override
	public void onClick(View v) {
		activity.listLayout.setVisibility(View.GONE);
		Intent intent = new Intent(activity,
				BehaveisStudentDetailDescActivity.class);
		intent.putExtra("studentId", activity.targetId);
		activity.startActivity(intent);
	}

}
