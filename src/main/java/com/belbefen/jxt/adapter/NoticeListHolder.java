/*
 * Holds the six child views of one notice row, attached as the row tag so a recycled row skips
 * findViewById.
 */
package com.belbefen.jxt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.view.HeadImage;

class NoticeListHolder {
	final NoticeListAdapter adapter;

	NoticeListHolder(NoticeListAdapter adapter) {
		this.adapter = adapter;
	}
	
	TextView dateView;
	
	HeadImage avatar;
	
	TextView contentView;
	
	TextView timeView;
	
	TextView nameView;
	
	ImageView picView;
}
