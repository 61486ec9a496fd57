/*
 * Handles the negative button of a SlidingActivity dialog; it does nothing beyond what the dialog
 * does on its own.
 */
package com.belbefen.jxt.activity;

import android.content.DialogInterface;

class SlidingDialogCancelListener implements DialogInterface.OnClickListener {

	SlidingDialogCancelListener(SlidingActivity slidingActivity) {
		this.activity = slidingActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Nothing to do: the dialog just closes.
	}

	final SlidingActivity activity;

}
