/*
 * Click handler that closes ChooseTargetClassActivity with RESULT_CANCELED, handing back the
 * Intent that started it, so the extras the caller sent come back unchanged.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ChooseTargetClassCancelListener implements OnClickListener {
	ChooseTargetClassCancelListener(ChooseTargetClassActivity activity) {
		this.activity = activity;
	}

	final ChooseTargetClassActivity activity;

	@Override
	public void onClick(View v) {
		Intent resultIntent = activity.getIntent();
		activity.setResult(Activity.RESULT_CANCELED, resultIntent);
		activity.finish();
	}
}
