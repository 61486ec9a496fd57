/*
 * Removes the entry at the position captured at bind time and refreshes the list, which rebinds
 * the rows with their new positions.
 */
package com.belbefen.jxt.adapter;

import android.view.View;

class DeleteImageClickListener implements View.OnClickListener {
	final BitmapEditAdapter adapter;
	private final int position;

	DeleteImageClickListener(BitmapEditAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		//删除操作
    	adapter.removeItem(position);
    	adapter.notifyDataSetChanged();
	}
}
