package com.belbefen.jxt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a student row's views so findViewById runs once per inflated row.
 */
class StudentHolder {
	final StudentListAdapter2 adapter;

	TextView nameText;
	ImageView icon;

	StudentHolder(StudentListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
