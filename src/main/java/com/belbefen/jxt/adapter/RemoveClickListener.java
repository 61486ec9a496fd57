/*
 * Deletes the row at the position captured when it was bound and refreshes the list, which rebinds
 * every row with new positions.
 */
package com.belbefen.jxt.adapter;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {
	private final int position;
	final TextEditAdapter adapter;

	RemoveClickListener(final TextEditAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.removeItem(this.position);
		adapter.notifyDataSetChanged();
	}
}
