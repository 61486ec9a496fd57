/*
 * Opens the comment screen, ActivityPinglunActivity, for the vote activity that an
 * ActivityPxActivity is showing.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class ActivityPxCommentClickListener implements View.OnClickListener {

	ActivityPxCommentClickListener(ActivityPxActivity activityPxActivity) {
		this.activity = activityPxActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity , ActivityPinglunActivity.class);
		// Sends the screen's activity entity, not the screen itself, as the "entityDetail" extra.
		intent.putExtra("entityDetail", this.activity.activity);
		this.activity.startActivity(intent);
	}
	
	final ActivityPxActivity activity;

}
