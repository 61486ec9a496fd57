/*
 * Handles a SlidingActivity dialog button by ending the whole process with System.exit(0) rather
 * than finishing the activity.
 */
package com.belbefen.jxt.activity;

import android.content.DialogInterface;

class SlidingExitDialogListener implements DialogInterface.OnClickListener {

	SlidingExitDialogListener(SlidingActivity slidingActivity) {
		this.activity = slidingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}

	final SlidingActivity activity;

}
