/*
 * Tag for one StudentListAdapter row, holding its grade label, name and avatar views.
 */
package com.belbefen.jxt.adapter;

import android.widget.TextView;

import com.belbefen.jxt.view.HeadImage;

class StudentListViewHolder {
	final StudentListAdapter adapter;
	TextView levelView;
	TextView nameView;
	HeadImage headImage;

	StudentListViewHolder(StudentListAdapter studentListAdapter) {
		adapter = studentListAdapter;
	}
}
