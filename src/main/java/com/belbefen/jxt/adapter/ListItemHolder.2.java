package com.belbefen.jxt.adapter;

import android.widget.TextView;

import com.belbefen.jxt.view.HeadImage;

/**
 * Row view cache holding the header fields of a list item.
 */
class ListItemHolder{
	TextView typeView;
	
	TextView timeView;
	
	HeadImage avatar;
	
	TextView nameView;
	
	final CommentAdapter adapter;
	
	ListItemHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}
}
