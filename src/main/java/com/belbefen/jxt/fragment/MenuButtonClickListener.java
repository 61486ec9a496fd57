/*
 * Opens the sliding left menu from ChildBehaveFragment's menu button. The host activity must be a
 * SlidingActivity or the cast fails.
 */
package com.belbefen.jxt.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.belbefen.jxt.activity.SlidingActivity;

class MenuButtonClickListener implements OnClickListener {
	final ChildBehaveFragment outer;

	MenuButtonClickListener(ChildBehaveFragment fragment) {
		this.outer = fragment;
	}

	@Override
	public void onClick(View v) {
		((SlidingActivity) outer.getActivity()).showLeftMenu();
	}
}
