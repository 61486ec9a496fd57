/*
 * Hides the list panel and opens the class detail screen, passing this activity's classId as the
 * "classId" extra; the pie chart screen stays on the back stack.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class ClassDetailClickListener implements View.OnClickListener {
	final BehaveClassPieChatActivity activity;
	ClassDetailClickListener(BehaveClassPieChatActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.listLayout.setVisibility(View.GONE);
		Intent intent = new Intent(activity, ClassAllBehaveDetailDescActivity.class);
		intent.putExtra("classId", activity.classId);
		activity.startActivity(intent);
		
	}
}
