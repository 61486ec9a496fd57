/*
 * Opens RotationSampleActivity with the entry's uri as the imageUrl extra. BitmapEditAdapter
 * attaches this listener only after that entry's preview has decoded, and the entry's uri must be
 * non-null.
 */
package com.belbefen.jxt.adapter;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.activity.RotationSampleActivity;

class ImagePreviewClickListener implements View.OnClickListener {
	final BitmapEditAdapter adapter;
	private final int position;

	ImagePreviewClickListener(BitmapEditAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, RotationSampleActivity.class);
		intent.putExtra("imageUrl", adapter.getItem(position).getUri().toString());
		adapter.context.startActivity(intent);
	}
}
