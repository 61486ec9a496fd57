/*
 * Click handler for the cancel control of BrowserLocalPicActivity: it finishes with
 * RESULT_CANCELED and a fresh, empty Intent, so no deleted flag reaches the caller.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class BrowserLocalPicCancelListener implements OnClickListener {
	BrowserLocalPicCancelListener(BrowserLocalPicActivity activity) {
		this.activity = activity;
	}

	final BrowserLocalPicActivity activity;

	@Override
	public void onClick(View view) {
		// 返回点击了取消
		Intent resultIntent = new Intent();
		activity.setResult(Activity.RESULT_CANCELED, resultIntent);
		activity.finish();
	}
}
