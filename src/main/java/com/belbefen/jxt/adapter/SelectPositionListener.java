/*
 * Makes its row the one selected row of a PictureUploadAdapter in single-choice mode.
 */
package com.belbefen.jxt.adapter;

import android.view.View;

class SelectPositionListener implements View.OnClickListener {
	private final int position;
	final PictureUploadAdapter adapter;

	SelectPositionListener(final PictureUploadAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// A tap on the row already selected is ignored, so no redraw happens.
		if (adapter.selectedPosition != position) {
			adapter.selectedPosition = position;
			adapter.notifyDataSetChanged();
		}
	}
}
