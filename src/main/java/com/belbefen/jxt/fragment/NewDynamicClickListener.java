/*
 * Opens NewDynamicActivity for a result with request code 1, the code
 * DynamicListFragment.onActivityResult checks before reloading its list.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.activity.NewDynamicActivity;

class NewDynamicClickListener implements View.OnClickListener {
	final DynamicListFragment fragment;

	NewDynamicClickListener(DynamicListFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), NewDynamicActivity.class);
		fragment.startActivityForResult(intent, 1);
	}
}
