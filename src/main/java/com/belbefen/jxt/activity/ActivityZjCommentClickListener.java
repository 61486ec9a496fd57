/*
 * Opens ActivityPinglunActivity for the activity an ActivityZjActivity is showing, sending that
 * screen's activity field as the "entityDetail" extra.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class ActivityZjCommentClickListener implements View.OnClickListener {

    ActivityZjCommentClickListener(ActivityZjActivity activityZjActivity) {
        this.activity = activityZjActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity , ActivityPinglunActivity.class);
        intent.putExtra("entityDetail", this.activity.activity);
        // Started without asking for a result.
        this.activity.startActivity(intent);
    }

    final ActivityZjActivity activity;

}
