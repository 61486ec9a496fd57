/*
 * Closes the teacher's homework list screen on click without setting a result.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class TeacherCheckFinishListener implements View.OnClickListener {

	TeacherCheckFinishListener(TeacherCheckHomeworkListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}

	final TeacherCheckHomeworkListActivity activity;

}
