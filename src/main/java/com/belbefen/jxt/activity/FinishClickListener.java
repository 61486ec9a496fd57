/*
 * Closes the pie chart screen when clicked, without setting a result.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final BehaveClassPieChatActivity activity;
	FinishClickListener(BehaveClassPieChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
