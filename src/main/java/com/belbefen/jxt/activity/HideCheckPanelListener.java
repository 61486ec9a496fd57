/*
 * Back-style click handler: it hides the grading button panel if that panel is visible, and
 * otherwise finishes the check activity, including when the panel is INVISIBLE rather than GONE.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class HideCheckPanelListener implements View.OnClickListener {

	HomeworkCheckActivity activity;

	HideCheckPanelListener(HomeworkCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.checkButtonLayout.getVisibility() == View.VISIBLE) {
			activity.checkButtonLayout.setVisibility(View.GONE);
		} else {
			activity.finish();
		}
	}

}
