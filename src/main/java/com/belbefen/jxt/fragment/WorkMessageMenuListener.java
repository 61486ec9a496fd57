/*
 * Opens the left sliding menu from WorkMessageFragment's menu button; the host activity must be a
 * SlidingActivity, or the cast throws ClassCastException.
 */
package com.belbefen.jxt.fragment;

import android.view.View;

import com.belbefen.jxt.activity.SlidingActivity;

class WorkMessageMenuListener implements View.OnClickListener {
    final WorkMessageFragment fragment;

    WorkMessageMenuListener(WorkMessageFragment workMessageFragment) {
        this.fragment = workMessageFragment;
    }

    @Override
    public void onClick(View v) {
        ((SlidingActivity)fragment.getActivity()).showLeftMenu();
    }
}
