/*
 * Caches the seven text views of one read-only substitute row, kept as the row tag to avoid
 * repeated lookups.
 */
package com.belbefen.jxt.adapter;

import android.widget.TextView;

class SubstituteListHolder {
	final SubstituteListAdapter adapter;
	
	SubstituteListHolder(SubstituteListAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView timeView;
	
	TextView typeView;
	
	TextView statusView;
	
	TextView dateView;
	
	TextView periodView;
	
	TextView teacherView;
	
	TextView contentView;
}
