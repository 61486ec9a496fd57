/*
 * Opens WeixinChatDemoActivity for the contact captured when the row was bound. The User goes into
 * the "userInfo" extra, and the activity is started from the adapter's context.
 */
package com.belbefen.jxt.adapter;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.activity.WeixinChatDemoActivity;
import com.belbefen.jxt.entity.User;

class ContactMessageClickListener implements View.OnClickListener {

	final ContactListAdapter adapter;
	private final User user;

	ContactMessageClickListener(ContactListAdapter contactListAdapter, User user) {
		adapter = contactListAdapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		Intent newActivityIntent = new Intent(adapter.context, WeixinChatDemoActivity.class);
		// putExtra accepts the User only because it is Serializable or Parcelable.
		newActivityIntent.putExtra("userInfo", this.user);
		adapter.context.startActivity(newActivityIntent);
	}

}
