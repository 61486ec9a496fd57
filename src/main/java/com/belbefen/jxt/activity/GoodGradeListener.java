/*
 * On click, submits a fixed grade label, different from the other grade listeners' labels, through
 * the check activity's submitComment.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class GoodGradeListener implements View.OnClickListener {

	HomeworkCheckActivity activity;

	GoodGradeListener(HomeworkCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.submitComment("良好");
	}

}
