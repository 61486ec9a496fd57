package com.belbefen.jxt.activity;

import android.view.View;
import android.widget.AdapterView;

import com.belbefen.jxt.entity.BitmapUploadEntity;

class AttachmentItemClickListener implements AdapterView.OnItemClickListener {

	HomeworkAnswerActivity activity;

	AttachmentItemClickListener(HomeworkAnswerActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
		// The slot right after the last image is the "add" item.
		if (position == activity.imageAdapter.getEntityCount()) {
			activity.showPhotoPicker();
		} else {
			// Any other position must be below getEntityCount() and hold a BitmapUploadEntity, or
			// this cast fails.
			BitmapUploadEntity entity = (BitmapUploadEntity) activity.imageAdapter
					.getItem(position);
			activity.openImageBrowser(entity, position);
		}
	}

}
