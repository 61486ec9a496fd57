/*
 * Caches the child views of one reviewer row, kept as the row's tag, so AskForLeaveCheckAdapter
 * looks each view up only once per inflation.
 */
package com.belbefen.jxt.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.belbefen.jxt.view.HeadImage;

class AskForLeaveCheckHolder {
	final AskForLeaveCheckAdapter adapter;
	
	AskForLeaveCheckHolder(AskForLeaveCheckAdapter adapter) {
		this.adapter = adapter;
	}
	
	HeadImage avatar;
	
	TextView nameView;
	
	TextView timeView;
	
	TextView typeView;
	
	TextView statusView;
	
	TextView dateView;
	
	TextView contentView;
	
	Button checkButton;
}
