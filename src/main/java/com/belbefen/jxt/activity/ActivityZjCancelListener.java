package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class ActivityZjCancelListener implements View.OnClickListener {

    ActivityZjCancelListener(ActivityZjActivity activityZjActivity) {
        this.activity = activityZjActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = activity.getIntent();
        // Code 0 is RESULT_CANCELED; the original intent goes back as the result data.
        activity.setResult(0, intent);
        activity.finish();
    }

    final ActivityZjActivity activity;

}
