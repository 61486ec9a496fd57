package com.belbefen.jxt.activity;

import android.view.View;

/**
 * Every click goes to loadGallery, with no check on how many images are already present.
 */
class AddAttachmentListener implements View.OnClickListener {

	HomeworkAnswerActivity activity;

	AddAttachmentListener(HomeworkAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadGallery();
	}

}
