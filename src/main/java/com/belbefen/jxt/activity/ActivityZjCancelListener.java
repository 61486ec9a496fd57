/*
 * Cancels an ActivityZjActivity by reporting RESULT_CANCELED with its starting intent and then
 * closing the screen.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ActivityZjCancelListener implements View.OnClickListener {

    ActivityZjCancelListener(ActivityZjActivity activityZjActivity) {
        this.activity = activityZjActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = activity.getIntent();
        // The original intent goes back as the result data.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        // Finishing after setResult lets the caller see the cancel code.
        activity.finish();
    }

    final ActivityZjActivity activity;

}
