/*
 * Closes the statistics screen when clicked, returning to the screen that started it.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class StatisticFinishListener implements View.OnClickListener {
	final BehaveStatisticActivity activity;
	StatisticFinishListener(BehaveStatisticActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
