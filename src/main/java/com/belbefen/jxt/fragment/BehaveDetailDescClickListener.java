/*
 * Handles the detail button. It collapses the period panel, clears the title's selected look and
 * then opens the student behaviour description screen.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.activity.BehaveisStudentDetailDescActivity;

class BehaveDetailDescClickListener implements View.OnClickListener {
	final BehaveDetailFragment owner;

	BehaveDetailDescClickListener(BehaveDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.detailLayout.setVisibility(View.GONE);
		// The next title tap opens the panel again.
		owner.detailVisible = true;
		owner.titleText.setSelected(false);
		Intent intent = new Intent(owner.getActivity(), BehaveisStudentDetailDescActivity.class);
		owner.startActivity(intent);
	}

}
