/*
 * Submit button handler that hands the whole action to the comment activity's sendComment.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class PinglunSubmitListener implements View.OnClickListener {
	final ActivityPinglunActivity activity;
	PinglunSubmitListener(ActivityPinglunActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.sendComment();
	}
}
