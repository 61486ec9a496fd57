package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class ActivityTypeListCancelListener implements View.OnClickListener {

    ActivityTypeListCancelListener(ActivityTypeListActivity activityTypeListActivity) {
        this.activity = activityTypeListActivity;
    }

    @Override
    public void onClick(View v) {
        Intent filterIntent = activity.getIntent();
        // Code 0 is RESULT_CANCELED; the incoming intent is returned unchanged as the data.
        activity.setResult(0, filterIntent);
        activity.finish();
    }

    final ActivityTypeListActivity activity;
}
