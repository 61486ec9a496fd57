/*
 * Holds a comment row's name, content, time and avatar views, along with the adapter that created
 * it.
 */
package com.belbefen.jxt.adapter;

import android.widget.TextView;

import com.belbefen.jxt.view.HeadImage;

/**
 * Caches a comment row's views.
 */
class CommentHolder {
	TextView nameView;
	TextView contentView;
	TextView timeView;
	HeadImage avatar;
	
	final CommentAdapter adapter;
	
	CommentHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
}
