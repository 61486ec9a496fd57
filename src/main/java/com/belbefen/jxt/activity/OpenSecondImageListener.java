/*
 * Opens the answer screen's second attachment at full size: if attachmentImage2 carries a URL
 * under imageUrlTag, it starts RotationSampleActivity with that URL as the "imageUrl" extra; if no
 * tag is set, a click does nothing.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.R;

class OpenSecondImageListener implements View.OnClickListener {

	HomeworkAnswerActivity activity;

	OpenSecondImageListener(HomeworkAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.attachmentImage2.getTag(R.id.imageUrlTag) != null) {
			Intent intent = new Intent(activity, RotationSampleActivity.class);
			intent.putExtra("imageUrl",
					(String) activity.attachmentImage2.getTag(R.id.imageUrlTag));
			activity.startActivity(intent);
		}
	}

}
