/*
 * On click, submits a fixed grade label through the check activity's submitComment, matching the
 * pattern of the other three grade listeners.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class PassGradeListener implements View.OnClickListener {

	HomeworkCheckActivity activity;

	PassGradeListener(HomeworkCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.submitComment("合格");
	}

}
