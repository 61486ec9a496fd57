package com.belbefen.jxt.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.belbefen.jxt.activity.SlidingActivity;

class MenuButtonClickListener2 implements OnClickListener {
	final ChildBehaveFragment outer;

	MenuButtonClickListener2(ChildBehaveFragment fragment) {
		this.outer = fragment;
	}

	@Override
	public void onClick(View v) {
		((SlidingActivity) outer.getActivity()).showLeftMenu();
	}
}
