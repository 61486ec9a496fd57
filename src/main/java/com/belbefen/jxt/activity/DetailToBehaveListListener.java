/*
 * Replaces the student detail screen with the behaviour list for its class: it hides the list
 * panel, finishes this activity and starts BehaveListActivity with classId as targetId.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class DetailToBehaveListListener implements View.OnClickListener {
	final BehaveisStudentDetailDescActivity activity;
	DetailToBehaveListListener(BehaveisStudentDetailDescActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.listLayout.setVisibility(View.GONE);
		Intent intent = new Intent(activity, BehaveListActivity.class);
		intent.putExtra("targetId", activity.classId);
		activity.finish();
		activity.startActivity(intent);
	}
}
