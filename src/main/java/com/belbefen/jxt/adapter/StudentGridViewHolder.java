/*
 * Tag for one StudentGridAdapter cell, holding its avatar ImageView and name TextView.
 */
package com.belbefen.jxt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class StudentGridViewHolder {
	final StudentGridAdapter adapter;
	ImageView imageView;
	TextView textView;

	StudentGridViewHolder(StudentGridAdapter studentGridAdapter) {
		adapter = studentGridAdapter;
	}
}
