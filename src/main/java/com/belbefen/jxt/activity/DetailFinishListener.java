/*
 * Closes the student detail screen when clicked, returning to the screen below it.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class DetailFinishListener implements View.OnClickListener {
	final BehaveisStudentDetailDescActivity activity;
	DetailFinishListener(BehaveisStudentDetailDescActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
