/*
 * Dialog button handler whose click does nothing beyond what the dialog itself does on a button
 * press.
 */
package com.belbefen.jxt.activity;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final UpdateCheckActivity activity;
	EmptyDialogClickListener(UpdateCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}

}
