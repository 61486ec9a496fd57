/*
 * Closes the comment screen with RESULT_CANCELED and hands back the intent the screen was started
 * with, so the caller gets its original extras back.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CancelResultListener implements View.OnClickListener {
	final ActivityPinglunActivity activity;
	CancelResultListener(ActivityPinglunActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent resultIntent = activity.getIntent();
		activity.setResult(Activity.RESULT_CANCELED, resultIntent);
		activity.finish();
	}

}
