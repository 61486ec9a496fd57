/*
 * Click handler for the cancel control of BrowserBitmapActivity: it ends the screen with
 * RESULT_CANCELED and a fresh, empty result Intent, so no image index or deleted flag is returned.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class BrowserBitmapCancelListener implements OnClickListener {
	BrowserBitmapCancelListener(BrowserBitmapActivity activity) {
		this.activity = activity;
	}

	final BrowserBitmapActivity activity;

	@Override
	public void onClick(View v) {
		// 返回点击了取消
		Intent resultIntent = new Intent();
		activity.setResult(Activity.RESULT_CANCELED, resultIntent);
		activity.finish();
	}
}
