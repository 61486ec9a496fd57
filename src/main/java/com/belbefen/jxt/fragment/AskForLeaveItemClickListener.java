/*
 * Opens the detail screen for a tapped leave row, passing the row's id and the owner's selected
 * tab. It uses request code 1, which the owner treats as a reason to refresh when the detail
 * screen returns RESULT_FIRST_USER.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belbefen.jxt.activity.AskForLeaveDetailActivity;
import com.belbefen.jxt.entity.AskForLeave;

class AskForLeaveItemClickListener implements AdapterView.OnItemClickListener {
	final AskForLeaveListFragment owner;

	AskForLeaveItemClickListener(AskForLeaveListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(owner.getActivity(), AskForLeaveDetailActivity.class);
		// The row comes from whichever adapter the list shows at the moment, so the same listener
		// serves both the applicant list and the check list.
		AskForLeave askForLeave = (AskForLeave) parent.getAdapter()
				.getItem(position);
		intent.putExtra("id", askForLeave.getId());
		intent.putExtra("type", owner.selectedTab);
		owner.startActivityForResult(intent, 1);
	}

}
