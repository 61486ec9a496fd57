/*
 * Caches the views of one homework row, so HomeworkListAdapter finds them once per inflated view
 * and rebinds them whenever the row is reused.
 */
package com.belbefen.jxt.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.view.CircularStatusButtonView;
import com.belbefen.jxt.view.HeadImage;

import java.util.ArrayList;
import java.util.List;

class HomeworkHolder {
	final HomeworkListAdapter adapter;

	TextView typeText;
	TextView contentText;
	TextView nameText;
	TextView timeText;

	/**
	 * HomeworkListAdapter fills this with three image views and addresses them by index 0 to 2.
	 */
	List<ImageView> imageViews;
	HeadImage headImage;
	
	Button sendButton;
	TextView resultText;
	CircularStatusButtonView statusButton;

	HomeworkHolder(HomeworkListAdapter adapter) {
		this.imageViews = new ArrayList<ImageView>();
		this.adapter = adapter;
	}
}
