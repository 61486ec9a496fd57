/*
 * Opens the left menu of the host activity, which must be a SlidingActivity for the cast to
 * succeed.
 */
package com.belbefen.jxt.fragment;

import android.view.View;

import com.belbefen.jxt.activity.SlidingActivity;

class MenuClickListener implements View.OnClickListener {
	final ContactsFragment fragment;

	MenuClickListener(ContactsFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		((SlidingActivity) fragment.getActivity()).showLeftMenu();
	}
}
