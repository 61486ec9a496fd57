/*
 * Opens the statistics screen for the current class with targetName and targetId. It then hides
 * the button panel, so the panel is closed when the user comes back.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class StatisticClickListener implements View.OnClickListener {
	final BehaveListActivity activity;
	StatisticClickListener(BehaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BehaveStatisticActivity.class);
		intent.putExtra("targetName", activity.targetName);
		intent.putExtra("targetId", activity.targetId);
		activity.startActivity(intent);
		activity.buttonLayout.setVisibility(View.GONE);
	}
}
