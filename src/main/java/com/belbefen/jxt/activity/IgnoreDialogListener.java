/*
 * Dialog button handler with an empty body: choosing this button leaves the login screen and the
 * process running, unlike the exit handler.
 */
package com.belbefen.jxt.activity;

import android.content.DialogInterface;

class IgnoreDialogListener implements DialogInterface.OnClickListener {

	LoginActivity activity;

	IgnoreDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Do nothing.
	}

}
