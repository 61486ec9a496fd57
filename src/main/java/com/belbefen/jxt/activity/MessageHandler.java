/*
 * Shows text messages posted by BaseActivity.showMessage as short toasts on the handler's thread.
 * Only arg1 0 is handled; other values are ignored, and toastEnabled false silences the toasts.
 */
package com.belbefen.jxt.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MessageHandler extends Handler {
	public MessageHandler(BaseActivity activity) {
		this.activity = activity;
	}

	final BaseActivity activity;

	public void handleMessage(Message message) {
		switch (message.arg1) {
		case 0:
			if (activity.toastEnabled) {
				Toast.makeText(activity, message.obj.toString(),
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
}
