/*
 * Returns the subject choice and finishes. It puts the activity's subjects list on the starting
 * Intent as "groupList" and the adapter's selected position as "selectIndex", with RESULT_OK.
 * ChooseTargetSubjectsLoadTask replaces subjects only when the server returns at least one
 * subject.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ChooseTargetSubjectsConfirmListener implements OnClickListener {

	ChooseTargetSubjectsConfirmListener(ChooseTargetSubjectsActivity activity) {
		this.activity = activity;
	}

	final ChooseTargetSubjectsActivity activity;

	@Override
	public void onClick(View v) {
		// 返回ok
		Intent resultIntent = activity.getIntent();
		resultIntent.putExtra("groupList", activity.subjects);
		resultIntent.putExtra("selectIndex", activity.adapter.getSelectedPosition());
		activity.setResult(Activity.RESULT_OK, resultIntent);
		activity.finish();
	}
}
