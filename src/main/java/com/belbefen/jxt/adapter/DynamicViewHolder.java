/*
 * Holds one DynamicListAdapter row's views so binding skips findViewById. commentButton is a plain
 * View because only its visibility and clicks are used.
 */
package com.belbefen.jxt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.view.HeadImage;

class DynamicViewHolder {
	final DynamicListAdapter adapter;
	HeadImage headImage;
	TextView contentView;
    TextView timeView;
    TextView nameView;
    TextView commentCountView;
    ImageView detailImage;
    View commentButton;

	DynamicViewHolder(DynamicListAdapter dynamicAdapter) {
		adapter = dynamicAdapter;
	}
}
