/*
 * Opens ActivityZjWorksActivity for the activity an ActivityZjActivity is showing, passing that
 * screen's activity field as the "entityDetail" extra.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class ActivityZjWorksClickListener implements View.OnClickListener {

    ActivityZjWorksClickListener(ActivityZjActivity activityZjActivity) {
        this.activity = activityZjActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity , ActivityZjWorksActivity.class);
        intent.putExtra("entityDetail", this.activity.activity);
        // Started for a result with request code 0, so the outcome comes back to the parent
        // screen.
        this.activity.startActivityForResult(intent,0);
    }

    final ActivityZjActivity activity;

}
