/*
 * Opens NewStudentInteractActivity from StudentMessageFragment with request code 0; that fragment
 * reloads page 1 when code 0 comes back with RESULT_FIRST_USER.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.activity.NewStudentInteractActivity;

class NewMessageClickListener implements View.OnClickListener {
    final StudentMessageFragment fragment;

    NewMessageClickListener(StudentMessageFragment studentMessageFragment) {
        this.fragment = studentMessageFragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(),NewStudentInteractActivity.class);

        fragment.startActivityForResult(intent, 0);
    }
}
