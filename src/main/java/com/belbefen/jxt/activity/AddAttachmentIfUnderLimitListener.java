/*
 * Opens the photo picker on click, but only while the activity's image adapter holds fewer than
 * three entities; at three or more a click does nothing.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class AddAttachmentIfUnderLimitListener implements View.OnClickListener {

	HomeworkAnswerActivity activity;

	AddAttachmentIfUnderLimitListener(HomeworkAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.imageAdapter.getEntityCount() < 3) {
			activity.showPhotoPicker();
		}
	}

}
