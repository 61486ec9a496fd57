/*
 * Opens the sliding left menu on a tap. The hosting activity must be a SlidingActivity, or the
 * cast throws ClassCastException.
 */
package com.belbefen.jxt.fragment;

import android.view.View;

import com.belbefen.jxt.activity.SlidingActivity;

/**
 * Set on the menu button in onActivityCreated(), replacing TargetMenuClickListener.
 */
class TargetDrawerClickListener implements View.OnClickListener{
	
	final HomeworkTargetFragment fragment;
	
	TargetDrawerClickListener(HomeworkTargetFragment htf){
		fragment = htf;
	}

	@Override
	public void onClick(View v) {
		((SlidingActivity)fragment.getActivity()).showLeftMenu();		
	}
}
