package com.belbefen.jxt.fragment;

import android.view.View;

import com.belbefen.jxt.activity.SlidingActivity;

/**
 * Handles the menu button until it is replaced in onActivityCreated().
 */
class TargetMenuClickListener implements View.OnClickListener{
	
	final HomeworkTargetFragment fragment;
	
	TargetMenuClickListener(HomeworkTargetFragment htf){
		fragment = htf;
	}

	@Override
	public void onClick(View v) {
		((SlidingActivity)fragment.getActivity()).showLeftMenu();		
	}
}
