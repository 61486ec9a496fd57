package com.belbefen.jxt.activity;

import android.view.View;

class ActivityPxRefreshClickListener implements View.OnClickListener {
	
	ActivityPxRefreshClickListener(ActivityPxActivity activityPxActivity) {
		this.activity = activityPxActivity;
	}
	
	@Override
	public void onClick(View v) {
		// This submits the vote rather than reloading, despite the class name.
		this.activity.submitVote();
	}
	
	final ActivityPxActivity activity;

}
