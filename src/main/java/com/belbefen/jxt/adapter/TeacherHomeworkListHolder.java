/*
 * View cache for one homework row. Its fields start null, are filled by the adapter when it
 * inflates the row, and are read on every rebind.
 */
package com.belbefen.jxt.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.view.HeadImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Row view cache. imageViews starts empty and the adapter fills it with exactly three views.
 */
class TeacherHomeworkListHolder {

	final TeacherHomeworkListAdapter adapter;

	TeacherHomeworkListHolder(TeacherHomeworkListAdapter adapter) {
		this.adapter = adapter;
		imageViews = new ArrayList<ImageView>();
	}

	/**
	 * The index order matches file ids 1 to 3, so get(0) to get(2) throw if fewer than three views
	 * were added.
	 */
	List<ImageView> imageViews;

	TextView typeView;

	TextView contentView;

	TextView nameView;

	TextView timeView;

	HeadImage avatar;

	Button sendButton;

	TextView resultView;
}
