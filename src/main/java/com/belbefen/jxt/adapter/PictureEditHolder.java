/*
 * Caches the index, content, preview and button views of one BitmapEditAdapter row.
 */
package com.belbefen.jxt.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class PictureEditHolder {
	TextView indexText;
	TextView contentText;

	ImageView image;
	Button editButton;
	Button deleteButton;
}
