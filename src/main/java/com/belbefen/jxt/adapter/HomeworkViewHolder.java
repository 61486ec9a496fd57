/*
 * Holds the views of one homework row so HomeworkAdapter finds them once per inflated row; the
 * three image click listeners read the same holder to get each image view's URL tag at click time.
 */
package com.belbefen.jxt.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.view.CircularStatusButtonView;
import com.belbefen.jxt.view.HeadImage;

import java.util.ArrayList;
import java.util.List;

class HomeworkViewHolder {
	TextView typeView;
	TextView contentView;
	TextView nameView;
	TextView timeView;
	HeadImage headImage;
	Button actionButton;
	TextView resultView;
	CircularStatusButtonView statusView;
	
	final HomeworkAdapter owner;
	List<ImageView> imageViews;
	
	HomeworkViewHolder(HomeworkAdapter owner) {
		this.owner = owner;
		imageViews = new ArrayList<ImageView>();
	}
}
