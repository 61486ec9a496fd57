/*
 * Asks HomeworkFragment for the day before the one last loaded, then reloads. Because the step is
 * taken from loadedDate, taps made while a load runs do not add up.
 */
package com.belbefen.jxt.fragment;

import android.view.View;

import com.belbefen.jxt.util.DateUtils;

class PrevDateListener implements View.OnClickListener {
    final HomeworkFragment fragment;

    PrevDateListener(HomeworkFragment homeworkFragment) {
        this.fragment = homeworkFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.displayDate = DateUtils.addDays(fragment.loadedDate, -1);
        fragment.refresh();
    }
}
