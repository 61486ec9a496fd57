/*
 * Caches the name text and icon of one HomeworkTargetAdapter row for reuse.
 */
package com.belbefen.jxt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class HomeworkTargetHolder {
	final HomeworkTargetAdapter adapter;

	TextView nameText;
	ImageView icon;

	HomeworkTargetHolder(HomeworkTargetAdapter adapter) {
		this.adapter = adapter;
	}
}
