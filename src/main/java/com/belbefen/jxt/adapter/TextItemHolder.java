/*
 * Caches the name, date and status text views of one ActivityListAdapter row.
 */
package com.belbefen.jxt.adapter;

import android.widget.TextView;

class TextItemHolder {
	final ActivityListAdapter owner;

	TextView nameText;
	TextView dateText;
	TextView statusText;

	TextItemHolder(ActivityListAdapter owner) {
		this.owner = owner;
	}
}
