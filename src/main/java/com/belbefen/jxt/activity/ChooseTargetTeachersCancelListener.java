/*
 * Closes ChooseTargetTeachersActivity with RESULT_CANCELED, handing back the starting Intent
 * without any teacher selection attached.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ChooseTargetTeachersCancelListener implements OnClickListener {
	ChooseTargetTeachersCancelListener(ChooseTargetTeachersActivity activity) {
		this.activity = activity;
	}

	final ChooseTargetTeachersActivity activity;

	@Override
	public void onClick(View v) {
		// 返回取消
		Intent resultIntent = activity.getIntent();
		activity.setResult(Activity.RESULT_CANCELED, resultIntent);
		activity.finish();
	}
}
