/*
 * Switches WorkMessageFragment between its received and sent notice lists inside one container.
 * Each click first hides both children, then shows the chosen one, or creates it on its first
 * visit. Each list is therefore built once and keeps its state across tab changes.
 */
package com.belbefen.jxt.fragment;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.belbefen.jxt.R;

class MessageTabClickListener implements View.OnClickListener {
    final WorkMessageFragment fragment;

    MessageTabClickListener(WorkMessageFragment workMessageFragment) {
        this.fragment = workMessageFragment;
    }

    @Override
    public void onClick(View v) {
        // A single transaction carries the hide and the show or add, and it is committed once at
        // the end.
        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
        fragment.hideFragments(transaction);

        switch (v.getId()) {
            case R.id.radio_received_message:
                // First visit: the received list is created with smsType "2", and the parent's
                // new-message listener is used for its empty view.
                if (fragment.receivedFragment == null) {
                    fragment.receivedFragment = new NoticeListFragment();
                    fragment.receivedFragment.smsType = "2";
                    fragment.receivedFragment.emptyViewClickListener = fragment.newMessageListener;
                    transaction.add(R.id.message_list, fragment.receivedFragment);
                } else {
                    transaction.show(fragment.receivedFragment);
                }
                break;
            case R.id.radio_sended_message:
                // The sent list is handled the same way with smsType "1";
                // WorkMessageFragment.onActivityResult may already have created it.
                if (fragment.sentFragment == null) {
                    fragment.sentFragment = new NoticeListFragment();
                    fragment.sentFragment.smsType = "1";
                    fragment.sentFragment.emptyViewClickListener = fragment.newMessageListener;
                    transaction.add(R.id.message_list, fragment.sentFragment);
                } else {
                    transaction.show(fragment.sentFragment);
                }
                break;
        }

        transaction.commit();
    }
}
