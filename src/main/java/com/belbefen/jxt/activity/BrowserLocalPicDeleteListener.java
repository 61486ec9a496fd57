/*
 * Click handler that reports a delete from BrowserLocalPicActivity: it finishes with RESULT_OK and
 * a fresh Intent whose only extra is deleted=true. No picture index is sent back.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 删除监听
 * 
 */
class BrowserLocalPicDeleteListener implements OnClickListener {
	BrowserLocalPicDeleteListener(BrowserLocalPicActivity activity) {
		this.activity = activity;
	}

	final BrowserLocalPicActivity activity;

	@Override
	public void onClick(View v) {
		// 返回点击了删除
		Intent resultIntent = new Intent();
		resultIntent.putExtra("deleted", true);
		activity.setResult(Activity.RESULT_OK, resultIntent);
		activity.finish();
	}
}
