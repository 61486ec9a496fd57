/*
 * Leaves the pie chart for the behaviour list. It hides the chart's list layout, finishes the
 * chart and starts BehaveListActivity with the chart's filterKey as targetId.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 查看具体记录
 * 
 */
class StudentPieToBehaveListListener implements OnClickListener {
	StudentPieToBehaveListListener(CheckStudentBehavePieChatActivity activity) {
		this.activity = activity;
	}

	final CheckStudentBehavePieChatActivity activity;

	@Override
	public void onClick(View v) {
		activity.listLayout.setVisibility(View.GONE);
		Intent intent = new Intent(activity, BehaveListActivity.class);
		// filterKey holds the class id set by the pie loader. Finishing first means back does not
		// return to the chart.
		intent.putExtra("targetId", activity.filterKey);
		activity.finish();
		activity.startActivity(intent);
	}

}
