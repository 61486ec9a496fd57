/*
 * Launches the full-size viewer for the check screen's first image, reaching the activity through
 * the LoadCheckAnswerTask, which attaches this listener only when file id 1 is present; a click on
 * an image without a URL tag is ignored.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.R;

class OpenFirstLoadedImageListener implements View.OnClickListener {

	final LoadCheckAnswerTask owner;

	OpenFirstLoadedImageListener(LoadCheckAnswerTask owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.activity.attachmentImage1.getTag(R.id.imageUrlTag) != null) {
			Intent intent = new Intent(owner.activity, RotationSampleActivity.class);
			intent.putExtra("imageUrl",
					(String) owner.activity.attachmentImage1.getTag(R.id.imageUrlTag));
			owner.activity.startActivity(intent);
		}
	}

}
