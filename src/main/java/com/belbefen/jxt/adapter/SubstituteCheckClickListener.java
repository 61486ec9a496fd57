/*
 * Passes a check-button click to the adapter's callback with the position captured at bind time,
 * and ignores it while no callback is set.
 */
package com.belbefen.jxt.adapter;

import android.view.View;

class SubstituteCheckClickListener implements View.OnClickListener {
	final SubstituteCheckAdapter adapter;
	private final int position;

	SubstituteCheckClickListener(SubstituteCheckAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onCheckClick(position);
		}
	}
}
