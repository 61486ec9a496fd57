/*
 * Closes the pie chart screen on click, returning to whichever screen opened it.
 */
package com.belbefen.jxt.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * finish 监听
 * 
 */
class PieFinishListener implements OnClickListener {
	PieFinishListener(CheckStudentBehavePieChatActivity activity) {
		this.activity = activity;
	}

	final CheckStudentBehavePieChatActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
