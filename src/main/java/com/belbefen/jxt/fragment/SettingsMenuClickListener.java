/*
 * Click handler that opens the left menu of the fragment's host, which must be a SlidingActivity
 * or the cast throws ClassCastException.
 */
package com.belbefen.jxt.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.belbefen.jxt.activity.SlidingActivity;

class SettingsMenuClickListener implements OnClickListener {
	final SettingsFragment outer;
	SettingsMenuClickListener(SettingsFragment fragment)
	{
		this.outer=fragment;
	}
	@Override
	public void onClick(View v) {
		((SlidingActivity) outer.getActivity()).showLeftMenu();
	}
}
