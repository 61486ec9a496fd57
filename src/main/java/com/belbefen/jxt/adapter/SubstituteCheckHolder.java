/*
 * Keeps the ten child views of one substitute review row, stored as the row tag so
 * SubstituteCheckAdapter looks them up only when inflating.
 */
package com.belbefen.jxt.adapter;

import android.widget.Button;
import android.widget.TextView;

import com.belbefen.jxt.view.HeadImage;

class SubstituteCheckHolder {
	final SubstituteCheckAdapter adapter;
	
	SubstituteCheckHolder(SubstituteCheckAdapter adapter) {
		this.adapter = adapter;
	}
	
	HeadImage avatar;
	
	TextView nameView;
	
	TextView timeView;
	
	TextView typeView;
	
	TextView statusView;
	
	TextView dateView;
	
	TextView periodView;
	
	TextView teacherView;
	
	TextView contentView;
	
	Button checkButton;
}
