/*
 * Replaces the pie chart screen with the behaviour list, passing the class name from the loaded
 * chart data together with classId. It depends on classBehaveInfo already being set by a
 * successful statistics fetch.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class PieToBehaveListListener implements View.OnClickListener {
	final BehaveClassPieChatActivity activity;
	PieToBehaveListListener(BehaveClassPieChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.listLayout.setVisibility(View.GONE);
		Intent intent = new Intent(activity, BehaveListActivity.class);
		intent.putExtra("targetName", activity.classBehaveInfo.getClasszz().getTargetName());
		intent.putExtra("targetId", activity.classId);
		activity.finish();
		activity.startActivity(intent);	
	}
}
