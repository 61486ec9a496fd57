/*
 * Opens the detail screen for a tapped row of the dynamic list and passes the row's item as the
 * "dynamicDetail" extra.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belbefen.jxt.activity.DynamicDetailActivity;
import com.belbefen.jxt.entity.DynamicEntity;

class DynamicItemClickListener implements AdapterView.OnItemClickListener {
	final DynamicListFragment fragment;

	DynamicItemClickListener(DynamicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(fragment.getActivity(), DynamicDetailActivity.class);
		// The item comes from the adapter the AdapterView holds, cast to DynamicEntity.
		DynamicEntity dynamic = (DynamicEntity) parent.getAdapter()
				.getItem(position);
		intent.putExtra("dynamicDetail", dynamic);
		// Request code 0 is not one DynamicListFragment.onActivityResult acts on, so returning
		// from the detail screen causes no reload.
		fragment.startActivityForResult(intent, 0);
	}
}
