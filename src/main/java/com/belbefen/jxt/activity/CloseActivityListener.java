/*
 * Finishes the homework student activity when the attached view is clicked, without setting any
 * result.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {

	HomeworkStudentActivity activity;

	CloseActivityListener(HomeworkStudentActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View view) {
		activity.finish();
	};

}
