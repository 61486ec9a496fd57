/*
 * Click handler that reports deleting one image from BrowserBitmapActivity. It returns RESULT_OK
 * with the index given at construction and deleted=true. The result reuses the Intent that started
 * the screen, so the extras the caller sent come back alongside these two.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class BrowserBitmapDeleteListener implements OnClickListener {
	BrowserBitmapDeleteListener(BrowserBitmapActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	final BrowserBitmapActivity activity;
	private final int index;

	@Override
	public void onClick(View v) {
		// 返回点击了删除
		Intent resultIntent = activity.getIntent();
		resultIntent.putExtra("selectImageIndex", index);
		resultIntent.putExtra("deleted", true);
		activity.setResult(Activity.RESULT_OK, resultIntent);
		activity.finish();
	}
}
