/*
 * Forwards every click to the vote screen's submitVote, whichever view was clicked.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class ActivityPxVoteClickListener implements View.OnClickListener {
	
	ActivityPxVoteClickListener(ActivityPxActivity activityPxActivity) {
		this.activity = activityPxActivity;
	}
	
	@Override
	public void onClick(View v) {
		this.activity.submitVote();
	}
	
	final ActivityPxActivity activity;

}
