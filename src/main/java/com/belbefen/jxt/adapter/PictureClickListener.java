/*
 * Opens RotationSampleActivity for a picture in the upload list, passing the entity's URI as a
 * string in the imageUrl extra. PictureUploadAdapter attaches it only after that picture's bitmap
 * has loaded.
 */
package com.belbefen.jxt.adapter;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.activity.RotationSampleActivity;
import com.belbefen.jxt.entity.BitmapUploadEntity;

class PictureClickListener implements View.OnClickListener {
	private final BitmapUploadEntity entity;
	
	final PictureUploadAdapter adapter;

	PictureClickListener(PictureUploadAdapter adapter, final BitmapUploadEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, RotationSampleActivity.class);
		intent.putExtra("imageUrl", entity.getUri().toString());
		adapter.context.startActivity(intent);
	}
}
