/*
 * Click handler for one vote option picture. It starts RotationSampleActivity from the adapter's
 * context, with the url as the imageUrl extra.
 */
package com.belbefen.jxt.adapter;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.activity.RotationSampleActivity;

/**
 * Opens the full-screen viewer for a picture URL that is already absolute.
 */
class VoteImageClickListener implements View.OnClickListener {
	final VoteOptionAdapter adapter;
	private final String url;

	VoteImageClickListener(VoteOptionAdapter adapter, String url) {
		this.adapter = adapter;
		this.url = url;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.context, RotationSampleActivity.class);
		intent.putExtra("imageUrl", url);
		// The activity is started through the adapter's context, so that context must be able to
		// start activities.
		adapter.context.startActivity(intent);
	}
}
