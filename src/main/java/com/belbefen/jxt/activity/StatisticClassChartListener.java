/*
 * Hides the list panel and opens the class pie chart, passing targetId as "classId" and keeping
 * the statistics screen on the back stack.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class StatisticClassChartListener implements View.OnClickListener {
	final BehaveStatisticActivity activity;
	StatisticClassChartListener(BehaveStatisticActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.listLayout.setVisibility(View.GONE);
		
		Intent intent = new Intent(activity, BehaveClassPieChatActivity.class);
		intent.putExtra("classId", activity.targetId);
		activity.startActivity(intent);
	}
}
