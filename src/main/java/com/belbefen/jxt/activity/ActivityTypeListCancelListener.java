/*
 * Closes the type list screen with RESULT_CANCELED, handing the intent that started it back to the
 * caller.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ActivityTypeListCancelListener implements View.OnClickListener {

    ActivityTypeListCancelListener(ActivityTypeListActivity activityTypeListActivity) {
        this.activity = activityTypeListActivity;
    }

    @Override
    public void onClick(View v) {
        Intent resultIntent = activity.getIntent();
        // The incoming intent is returned unchanged as the data.
        activity.setResult(Activity.RESULT_CANCELED, resultIntent);
        // finish comes after setResult so that the caller receives this cancel result.
        activity.finish();
    }

    final ActivityTypeListActivity activity;
}
