/*
 * On click, hides the check activity's menu layout with GONE, so the menu no longer takes up
 * layout space.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class HideListListener implements View.OnClickListener {

	HomeworkCheckActivity activity;

	HideListListener(HomeworkCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View view) {
		activity.menuLayout.setVisibility(View.GONE);
	}

}
