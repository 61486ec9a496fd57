/*
 * Handles the check button inside SubstituteCheckAdapter rows by opening SubstituteDetailActivity
 * for that row. The id comes from the check adapter's item, and type is the fragment's current
 * filterIndex. Request code 2 makes SubstituteFragment refresh when the detail screen returns
 * RESULT_FIRST_USER.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;

import com.belbefen.jxt.adapter.SubstituteCheckCallback;
import com.belbefen.jxt.activity.SubstituteDetailActivity;

class SubstituteActionListener implements SubstituteCheckCallback {
    final SubstituteFragment fragment;

    SubstituteActionListener(SubstituteFragment substituteFragment) {
        this.fragment = substituteFragment;
    }

    @Override
    public void onCheckClick(int position) {
        Intent intent = new Intent(fragment.getActivity(), SubstituteDetailActivity.class);
        intent.putExtra("id", fragment.checkAdapter.getItem(position).getId());
        intent.putExtra("type", fragment.filterIndex);
        fragment.startActivityForResult(intent, 2);
    }
}
