/*
 * Forwards a check-button click to the adapter's callback with the row position fixed at bind
 * time, and does nothing when no callback is set.
 */
package com.belbefen.jxt.adapter;

import android.view.View;

class AskForLeaveCheckClickListener implements View.OnClickListener {
	final AskForLeaveCheckAdapter adapter;
	private final int position;

	AskForLeaveCheckClickListener(AskForLeaveCheckAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onCheckClick(position);
		}
	}
}
