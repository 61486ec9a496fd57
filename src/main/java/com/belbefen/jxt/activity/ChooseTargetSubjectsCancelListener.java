/*
 * Closes ChooseTargetSubjectsActivity with RESULT_CANCELED, passing back the starting Intent with
 * neither the current subjects list nor a selected position added.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ChooseTargetSubjectsCancelListener implements OnClickListener {
	ChooseTargetSubjectsCancelListener(ChooseTargetSubjectsActivity activity) {
		this.activity = activity;
	}

	final ChooseTargetSubjectsActivity activity;

	@Override
	public void onClick(View v) {
		// 点击取消返回之前选择的学科，即不做覆盖性处理
		Intent resultIntent = activity.getIntent();
		activity.setResult(Activity.RESULT_CANCELED, resultIntent);
		activity.finish();
	}
}
