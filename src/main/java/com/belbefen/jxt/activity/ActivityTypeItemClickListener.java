/*
 * Turns a tap in the activity type list into the matching creation screen. Row 0 opens
 * NewPxActivityActivity and row 1 opens NewZjActivityActivity, both started for a result with
 * request code 0.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ActivityTypeItemClickListener implements AdapterView.OnItemClickListener {

    ActivityTypeItemClickListener(ActivityTypeListActivity activityTypeListActivity) {
        this.activity = activityTypeListActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any position other than 0 or 1 does nothing.
        if (position == 0) {
            Intent activityPxIntent = new Intent(activity, NewPxActivityActivity.class);
            activity.startActivityForResult(activityPxIntent, 0);
        }
        if (position == 1) {
            Intent activityZjIntent = new Intent(activity, NewZjActivityActivity.class);
            activity.startActivityForResult(activityZjIntent, 0);
        }
    }

    final ActivityTypeListActivity activity;

}
