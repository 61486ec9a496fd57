/*
 * Asks HomeworkFragment for the day after the one last loaded, then reloads. loadedDate moves only
 * when a load ends, so repeated taps before that request the same day.
 */
package com.belbefen.jxt.fragment;

import android.view.View;

import com.belbefen.jxt.util.DateUtils;

class NextDateListener implements View.OnClickListener {
    final HomeworkFragment fragment;

    NextDateListener(HomeworkFragment homeworkFragment) {
        this.fragment = homeworkFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.displayDate = DateUtils.addDays(fragment.loadedDate,1);
        fragment.refresh();
    }
}
