/*
 * Keeps the index, text, image and checkbox views of one PictureUploadAdapter row, found once when
 * the row is inflated.
 */
package com.belbefen.jxt.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class PictureItemHolder {
	TextView indexView;
	TextView contentView;
	ImageView imageView;
	CheckBox checkBox;
	
	final PictureUploadAdapter adapter;
	
	PictureItemHolder(final PictureUploadAdapter adapter) {
		this.adapter = adapter;
	}
}
