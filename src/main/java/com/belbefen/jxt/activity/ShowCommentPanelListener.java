/*
 * On click, makes the grading button panel visible and hides the menu layout, so only one of the
 * two is on screen.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class ShowCommentPanelListener implements View.OnClickListener {

	HomeworkCheckActivity activity;

	ShowCommentPanelListener(HomeworkCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.checkButtonLayout.setVisibility(View.VISIBLE);
		activity.menuLayout.setVisibility(View.GONE);
	}

}
