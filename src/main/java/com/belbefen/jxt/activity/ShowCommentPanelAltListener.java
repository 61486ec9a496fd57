/*
 * On click, shows the grading button panel and hides the menu layout, swapping one for the other;
 * it behaves the same as ShowCommentPanelListener.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class ShowCommentPanelAltListener implements View.OnClickListener {

	HomeworkCheckActivity activity;

	ShowCommentPanelAltListener(HomeworkCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.checkButtonLayout.setVisibility(View.VISIBLE);
		activity.menuLayout.setVisibility(View.GONE);
	}

}
