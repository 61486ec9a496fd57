/*
 * On click, makes the check activity's menu layout visible and leaves the grading button panel as
 * it is.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class ShowListListener implements View.OnClickListener {

	HomeworkCheckActivity activity;

	ShowListListener(HomeworkCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.menuLayout.setVisibility(View.VISIBLE);
	}

}
