/*
 * Handles the check action on a row of the approval list. It takes the leave request at that
 * position from the owner's check adapter and opens its detail screen, passing the request id and
 * the owner's current tab. It uses request code 2, and the owner refreshes when the detail returns
 * RESULT_FIRST_USER.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;

import com.belbefen.jxt.activity.AskForLeaveDetailActivity;
import com.belbefen.jxt.adapter.AskForLeaveCheckCallback;
import com.belbefen.jxt.entity.AskForLeave;

class AskForLeaveActionListener implements AskForLeaveCheckCallback {
	final AskForLeaveListFragment owner;

	AskForLeaveActionListener(AskForLeaveListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckClick(int position) {
		Intent intent = new Intent(owner.getActivity(), AskForLeaveDetailActivity.class);
		AskForLeave askForLeave = (AskForLeave) owner.checkAdapter.getItem(position);
		intent.putExtra("id", askForLeave.getId());
		intent.putExtra("type", owner.selectedTab);
		owner.startActivityForResult(intent, 2);
	}

}
