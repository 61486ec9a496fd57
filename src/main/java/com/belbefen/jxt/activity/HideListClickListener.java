/*
 * Hides the button panel with INVISIBLE, so it keeps its layout space, unlike the GONE used by the
 * back button.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class HideListClickListener implements View.OnClickListener {
	final BehaveListActivity activity;
	HideListClickListener(BehaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.buttonLayout.setVisibility(View.INVISIBLE);
	}
}
