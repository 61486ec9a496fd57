/*
 * Opens the left sliding menu when StudentMessageFragment's menu button is tapped.
 */
package com.belbefen.jxt.fragment;

import android.view.View;

import com.belbefen.jxt.activity.SlidingActivity;

class SlidingMenuClickListener implements View.OnClickListener {
    final StudentMessageFragment fragment;

    SlidingMenuClickListener(StudentMessageFragment studentMessageFragment) {
        this.fragment = studentMessageFragment;
    }

    /**
     * The host activity is cast to SlidingActivity, so any other host throws ClassCastException
     * here.
     */
    @Override
    public void onClick(View v) {
        ((SlidingActivity)fragment.getActivity()).showLeftMenu();
    }
}
