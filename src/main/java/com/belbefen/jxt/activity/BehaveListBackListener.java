/*
 * Back button handler: while the button panel is visible, a press only hides it, and only a press
 * while it is hidden closes the activity.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class BehaveListBackListener implements View.OnClickListener {
	final BehaveListActivity activity;
	BehaveListBackListener(BehaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.buttonLayout.getVisibility() != View.VISIBLE) {
			activity.finish();
		}
		else {
			activity.buttonLayout.setVisibility(View.GONE);
		}
	}
}
