/*
 * Opens the sliding activity's left menu for a list fragment's back button. The host activity must
 * be a SlidingActivity.
 */
package com.belbefen.jxt.fragment;

import android.view.View;

import com.belbefen.jxt.activity.SlidingActivity;

class ListBackClickListener implements View.OnClickListener {
	final BaseListFragment owner;

	ListBackClickListener(BaseListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		((SlidingActivity) owner.getActivity()).showLeftMenu();
	}

}
