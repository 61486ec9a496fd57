/*
 * Confirms the multi-class choice: it puts the activity's grades list, as
 * ChooseTargetClassesLoadTask last stored it, on the starting Intent as "groupList" and finishes
 * with RESULT_OK.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ChooseTargetClassesConfirmListener implements OnClickListener {
	ChooseTargetClassesConfirmListener(ChooseTargetClassesActivity activity) {
		this.activity = activity;
	}

	final ChooseTargetClassesActivity activity;

	@Override
	public void onClick(View v) {
		// 返回ok
		Intent resultIntent = activity.getIntent();
		resultIntent.putExtra("groupList", activity.grades);
		activity.setResult(Activity.RESULT_OK, resultIntent);
		activity.finish();
	}
}
