/*
 * Opens RotationSampleActivity with the absolute picture URL, captured when the row was bound, as
 * the "imageUrl" extra. The activity is started from the DynamicListAdapter's context.
 */
package com.belbefen.jxt.adapter;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.activity.RotationSampleActivity;

class ImageClickListener implements View.OnClickListener {

	final DynamicListAdapter fragmentAdapter;
	private final String imageUrl;

	ImageClickListener(DynamicListAdapter dynamicListAdapter, String imageUrl) {
		fragmentAdapter = dynamicListAdapter;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(View v) {
		Intent newImageActivityIntent = new Intent(fragmentAdapter.context, RotationSampleActivity.class);
		newImageActivityIntent.putExtra("imageUrl", this.imageUrl);
		fragmentAdapter.context.startActivity(newImageActivityIntent);
	}

}
