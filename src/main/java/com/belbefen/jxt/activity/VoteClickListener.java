/*
 * Row vote-button handler that forwards the row position captured at bind time to the owning
 * activity's startVote.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class VoteClickListener implements View.OnClickListener {

    final ActivityResultAdapter adapter;

    /**
     * The adapter sets a fresh listener each time it binds a row, so a recycled row always carries
     * its current position.
     */
    private final int position;

    VoteClickListener(ActivityResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startVote(position);
    }

}
