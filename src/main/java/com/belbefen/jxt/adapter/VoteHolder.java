/*
 * Caches the index, content, image and checkbox views of one vote row.
 */
package com.belbefen.jxt.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

class VoteHolder {
	TextView indexText;
	TextView contentText;

	ImageView image;
	CheckBox checkBox;
}
