/*
 * Opens NewWorkMessageActivity from WorkMessageFragment with request code 0; the fragment answers
 * a RESULT_FIRST_USER return by switching to the sent list.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.activity.NewWorkMessageActivity;

class NewWorkMessageClickListener implements View.OnClickListener {
    final WorkMessageFragment fragment;

    NewWorkMessageClickListener(WorkMessageFragment workMessageFragment) {
        this.fragment = workMessageFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), NewWorkMessageActivity.class);
        fragment.startActivityForResult(intent, 0);
    }
}
