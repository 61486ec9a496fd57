package com.belbefen.jxt.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ChartHandler extends Handler {
	final BehaveClassPieChatActivity activity;
	ChartHandler(BehaveClassPieChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		View targetChartView = (View) msg.obj;
		if (msg.what == 1) {
			int curIndex = msg.arg1;
			activity.filterIndex = curIndex;
		}
	}
}
