/*
 * Opens the sliding activity's left menu when the behaviour detail screen's back button is tapped.
 * The host activity must be a SlidingActivity.
 */
package com.belbefen.jxt.fragment;

import android.view.View;

import com.belbefen.jxt.activity.SlidingActivity;

class BehaveBackClickListener implements View.OnClickListener {
	final BehaveDetailFragment owner;

	BehaveBackClickListener(BehaveDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		((SlidingActivity) owner.getActivity()).showLeftMenu();
	}

}
