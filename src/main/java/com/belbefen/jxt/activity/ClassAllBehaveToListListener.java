/*
 * Switches from the class summary to BehaveListActivity. It hides the list layout, finishes the
 * current screen and opens the record list with classId as "targetId". Because finish comes first,
 * Back from the list does not return to this summary.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 查看具体记录
 * 
 */
class ClassAllBehaveToListListener implements OnClickListener {
	ClassAllBehaveToListListener(ClassAllBehaveDetailDescActivity activity) {
		this.activity = activity;
	}

	final ClassAllBehaveDetailDescActivity activity;

	@Override
	public void onClick(View v) {
		activity.listLayout.setVisibility(View.GONE);
		Intent intent = new Intent(activity, BehaveListActivity.class);
		intent.putExtra("targetId", activity.classId);
		activity.finish();
		activity.startActivity(intent);
	}

}
