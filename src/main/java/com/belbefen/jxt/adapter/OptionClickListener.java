/*
 * Toggles one text option's selection when its checkbox is clicked, using the inverse of its voted
 * state. For vote type 1 it first deselects every option, then refreshes the adapter.
 */
package com.belbefen.jxt.adapter;

import android.view.View;

import com.belbefen.jxt.entity.ActivityOption;

class OptionClickListener implements View.OnClickListener {
	final VoteOptionAdapter adapter;
	private final ActivityOption option;

	OptionClickListener(VoteOptionAdapter adapter, ActivityOption option) {
		this.adapter = adapter;
		this.option = option;
	}

	@Override
	public void onClick(View view) {
		boolean selected = !option.isVoted();
		if (adapter.activity.getActivity().getVoteType() == 1) {
			for (ActivityOption changeOption : adapter.activity.getOptionList()) {
				changeOption.setSelected(false);
			}
		}
		option.setSelected(selected);
		adapter.notifyDataSetChanged();
	}
}
