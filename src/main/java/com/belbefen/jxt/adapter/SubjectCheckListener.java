package com.belbefen.jxt.adapter;

import android.view.View;

import com.belbefen.jxt.entity.SubjectEntity;

/**
 * Toggles the clicked subject and unchecks the previously selected one, so only one subject is
 * checked at a time.
 */
class SubjectCheckListener implements View.OnClickListener {
	private final int position;
	final SubjectAdapter adapter;

	SubjectCheckListener(final SubjectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		final SubjectEntity theSubject = adapter.getItem(position);
		theSubject.setChecked(!theSubject.getChecked());
		// No value or a negative one means nothing is selected yet.
		if (adapter.selectedPosition == null || adapter.selectedPosition < 0) {
			adapter.selectedPosition = position;
		} else {
			// A second click on the same subject toggles it, and unticking it leaves none selected.
			if (adapter.selectedPosition != position) {
				adapter.getItem(adapter.selectedPosition).setChecked(false);
				adapter.selectedPosition = position;
			} else if (!theSubject.getChecked()) {
				adapter.selectedPosition = -1;
			}
		}
		adapter.notifyDataSetChanged();
	}
}
