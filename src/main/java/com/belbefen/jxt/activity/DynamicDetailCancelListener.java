/*
 * Closes DynamicDetailActivity with RESULT_CANCELED, handing back the Intent that started it
 * without adding any result extras.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class DynamicDetailCancelListener implements OnClickListener {
	DynamicDetailCancelListener(DynamicDetailActivity activity) {
		this.activity = activity;
	}

	final DynamicDetailActivity activity;

	@Override
	public void onClick(View v) {
		// 点击取消返回之前选择的
		Intent resultIntent = activity.getIntent();
		activity.setResult(Activity.RESULT_CANCELED, resultIntent);
		activity.finish();
	}
}
