/*
 * On finger-up, records the touched row as the adapter's focused position, which getItemView uses
 * to give that row focus again after a rebind; returning false leaves normal touch handling to the
 * EditText.
 */
package com.belbefen.jxt.adapter;

import android.view.MotionEvent;
import android.view.View;

class EditTouchListener implements View.OnTouchListener {
	private final int position;
	final TextEditAdapter adapter;

	EditTouchListener(final TextEditAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}


	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			adapter.focusedPosition = position;
		}
		return false;
	}
}
