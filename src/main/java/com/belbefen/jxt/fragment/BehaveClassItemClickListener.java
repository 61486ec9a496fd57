/*
 * Toggles the selected flag of the tapped school class and tells the owner's adapter to redraw, so
 * each tap flips that row's selection.
 */
package com.belbefen.jxt.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.belbefen.jxt.entity.SchoolClass;

class BehaveClassItemClickListener implements AdapterView.OnItemClickListener {
	final BehaveClassListFragment owner;

	BehaveClassItemClickListener(BehaveClassListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SchoolClass schoolClass = (SchoolClass) parent.getAdapter()
				.getItem(position);

		if (schoolClass.isSelected()) {
			schoolClass.setSelected(false);
		} else {
			schoolClass.setSelected(true);
		}

		// Without this call, the changed flag would not show until the list was redrawn for some
		// other reason.
		owner.behaveAdapter.notifyDataSetChanged();
	}

}
