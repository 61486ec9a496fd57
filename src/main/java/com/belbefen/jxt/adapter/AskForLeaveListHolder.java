/*
 * Caches the five text views of one read-only leave row so binding skips repeated findViewById
 * calls.
 */
package com.belbefen.jxt.adapter;

import android.widget.TextView;

class AskForLeaveListHolder {
	final AskForLeaveListAdapter adapter;
	
	AskForLeaveListHolder(AskForLeaveListAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView timeView;
	
	TextView typeView;
	
	TextView statusView;
	
	TextView dateView;
	
	TextView contentView;
}
