/*
 * On click, always hides the grading button panel with GONE, unlike the back-style handler, which
 * may finish the activity instead.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class HidePanelListener implements View.OnClickListener {

	HomeworkCheckActivity activity;

	HidePanelListener(HomeworkCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.checkButtonLayout.setVisibility(View.GONE);
	}

}
