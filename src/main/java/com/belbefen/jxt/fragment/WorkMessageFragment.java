/*
 * Hosts two NoticeListFragment children, received and sent, in the message_list container, and
 * switches between them through the radio buttons and MessageTabClickListener. The received list
 * is added when the view is created. The sent list is created on its first tab visit or after a
 * message is composed. Both switching paths call hideFragments first, so the chosen child is the
 * only one left showing.
 */
package com.belbefen.jxt.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belbefen.jxt.R;

public class WorkMessageFragment extends Fragment {
    public ImageButton showLeftButton;
    private RadioButton sentRadio;
    /**
     * These are package-private so MessageTabClickListener can create and reuse them; each is null
     * until it is first added.
     */
    NoticeListFragment receivedFragment;
    NoticeListFragment sentFragment;
    /**
     * Built together with the fragment and shared by the new button and both lists' empty views.
     */
    View.OnClickListener newMessageListener = new NewWorkMessageClickListener(this);

    /**
     * Hides whichever children exist; a null one has never been added.
     */
    void hideFragments(FragmentTransaction transaction) {
        if (receivedFragment != null) {
            transaction.hide(receivedFragment);
        }
        if (sentFragment != null) {
            transaction.hide(sentFragment);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.work_message_list_layout, null);

        showLeftButton = (ImageButton) v.findViewById(R.id.showLeft);

        ((TextView) v.findViewById(R.id.listTitleMessage)).setText(R.string.title_workMessages);
        Button newMessageButton = (Button) v.findViewById(R.id.btn_showNew);
        newMessageButton.setVisibility(View.VISIBLE);

        newMessageButton.setOnClickListener(newMessageListener);
        MessageTabClickListener tabClickListener = new MessageTabClickListener(this);

        // Only the received list is added now, so it is the visible tab when the view first
        // appears.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        v.findViewById(R.id.radio_received_message).setOnClickListener(tabClickListener);
        sentRadio = ((RadioButton) v.findViewById(R.id.radio_sended_message));
        sentRadio.setOnClickListener(tabClickListener);

        receivedFragment = new NoticeListFragment();
        receivedFragment.smsType = "2";
        receivedFragment.emptyViewClickListener = newMessageListener;
        transaction.add(R.id.message_list, receivedFragment);
        transaction.commit();
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from NewWorkMessageActivity (request 0) with RESULT_FIRST_USER switches the
        // screen to the sent list.
        if (requestCode == 0 && resultCode == Activity.RESULT_FIRST_USER) {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            hideFragments(transaction);

            if (sentFragment == null) {
                sentFragment = new NoticeListFragment();
                sentFragment.smsType = "1";
                sentFragment.emptyViewClickListener = newMessageListener;
                transaction.add(R.id.message_list, sentFragment);
            } else {
                transaction.show(sentFragment);
                // An existing sent list is shown and reloaded from page 1.
                sentFragment.loadNotices(1);
            }
            transaction.commit();

            // setChecked only moves the radio selection to match; it does not fire the click
            // listener, so the tab transaction is not repeated.
            sentRadio.setChecked(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The menu listener is attached here, after onCreateView has assigned showLeftButton.
        showLeftButton.setOnClickListener(new WorkMessageMenuListener(this));
    }
}
