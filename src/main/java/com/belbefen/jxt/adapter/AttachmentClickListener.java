/*
 * Toggles one picture attachment's selection when its checkbox is clicked, setting it to the
 * inverse of its current voted state. For vote type 1 it first deselects every picture in the
 * activity, then refreshes the adapter.
 */
package com.belbefen.jxt.adapter;

import android.view.View;

import com.belbefen.jxt.entity.ActivityAttachment;

class AttachmentClickListener implements View.OnClickListener {
	final VoteOptionAdapter adapter;
	private final ActivityAttachment attachment;

	AttachmentClickListener(VoteOptionAdapter adapter, ActivityAttachment attachment) {
		this.adapter = adapter;
		this.attachment = attachment;
	}

	@Override
	public void onClick(View view) {
		boolean selected = !attachment.isVoted();
		if (adapter.activity.getActivity().getVoteType() == 1) {
			for (ActivityAttachment changeAttachment : adapter.activity.getPictureList()) {
				changeAttachment.setSelected(false);
			}
		}

		attachment.setSelected(selected);
		adapter.notifyDataSetChanged();
	}
}
