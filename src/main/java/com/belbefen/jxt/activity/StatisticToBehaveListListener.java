/*
 * Replaces the statistics screen with the behaviour list for the same class, passing targetName
 * and targetId. Finishing before starting keeps only one of the two screens on the back stack.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class StatisticToBehaveListListener implements View.OnClickListener {
	final BehaveStatisticActivity activity;
	StatisticToBehaveListListener(BehaveStatisticActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, BehaveListActivity.class);
		activity.listLayout.setVisibility(View.GONE);
		intent.putExtra("targetName", activity.targetName);
		intent.putExtra("targetId", activity.targetId);
		activity.finish();
		activity.startActivity(intent);	
	}
}
