package com.belbefen.jxt.adapter;

import android.widget.TextView;

import com.belbefen.jxt.view.HeadImage;

/**
 * Caches a comment row's views. Go by the bindings in CommentAdapter, not by the field names.
 */
class ListItemHolder {
	TextView nameView;
	TextView timeView;
	TextView typeView;
	HeadImage avatar;
	
	final CommentAdapter adapter;
	
	ListItemHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
}
