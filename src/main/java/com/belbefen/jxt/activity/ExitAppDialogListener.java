/*
 * Dialog button handler that ends the whole process with System.exit(0), rather than only
 * finishing the login activity.
 */
package com.belbefen.jxt.activity;

import android.content.DialogInterface;

class ExitAppDialogListener implements DialogInterface.OnClickListener {

	LoginActivity activity;

	ExitAppDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		System.exit(0);
	}

}
