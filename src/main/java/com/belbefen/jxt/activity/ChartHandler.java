/*
 * Handler for the pie chart screen: a message whose what is 1 stores its arg1 as the activity's
 * filterIndex, and other messages are ignored.
 */
package com.belbefen.jxt.activity;

import android.os.Handler;
import android.os.Message;

class ChartHandler extends Handler {
	final BehaveClassPieChatActivity activity;
	ChartHandler(BehaveClassPieChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.filterIndex = msg.arg1;
		}
	}
}
