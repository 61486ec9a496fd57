/*
 * Caches the name text and icon views of one ChildListAdapter row.
 */
package com.belbefen.jxt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StudentHolder {
	final ChildListAdapter adapter;

	TextView nameText;
	ImageView icon;

	StudentHolder(ChildListAdapter adapter) {
		this.adapter = adapter;
	}
}
