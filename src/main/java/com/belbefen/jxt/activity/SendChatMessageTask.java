/*
 * Sends one chat message from WeixinChatDemoActivity. onPreExecute, on the UI thread, shows the
 * loading bar, reads the typed text and builds both the request and a local ChatMsgEntity. The
 * background step posts the request and returns 0 on success, 1 on a refusal or cancellation, and
 * 2 on an exception. On 0 the local message is added to the list, the input is cleared and the
 * list scrolls to the end; 1 shows the server's message and 2 a network error.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.view.View;

import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.ChatMsgEntity;
import com.belbefen.jxt.entity.SendChatRequest;
import com.belbefen.jxt.util.AppConfig;

import java.util.Date;

class SendChatMessageTask extends AsyncTask<Void, Void, Integer> {

	SendChatMessageTask(WeixinChatDemoActivity activity) {
		this.activity = activity;
	}

	protected Integer sendMessage(Void... params) {
		if (isCancelled()) {
			return 1;
		}
		try {
			JxtApiClient client = new JxtApiClient();

			BaseResponse response = client
					.sendChat(this.request);
			if (!(response.getCode()).equals("0")) {

				this.refusal = response.getMsg();
				return 1;
			}
			return 0;
		} catch (Exception e) {
		}
		// Reached only when sendChat or the code check throws.
		return 2;
	}

	protected void onMessageSent(Integer result) {
		// The bar is hidden first, whatever the result.
		this.activity.loadingBar.setVisibility(View.GONE);

		if (result.intValue() == 0) {
			this.activity.adapter.addMessage(this.message);
			this.activity.adapter.notifyDataSetChanged();
			this.activity.messageInput.setText("");
			this.activity.listView.setSelection(this.activity.listView
					.getCount() - 1);
		} else if (1 == result.intValue() && refusal != null) {
			this.activity.showToast(refusal);
		} else if (2 == result.intValue()) {
			this.activity.showToast(this.activity
					.getString(R.string.msg_fail_to_connect_network));
		}

		super.onPostExecute(result);
	}

	final WeixinChatDemoActivity activity;
	private String refusal;
	private ChatMsgEntity message;
	private SendChatRequest request;

	@Override
	protected Integer doInBackground(Void... params) {
		return sendMessage(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onMessageSent(result);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		this.activity.loadingBar.setVisibility(View.VISIBLE);

		// Build the local message shown after a successful send
		this.request = new SendChatRequest(activity);
		this.message = new ChatMsgEntity();
		// The input is read here on the UI thread; the same text becomes the request content
		// below.
		this.message.setContent(this.activity.messageInput.getText().toString());

		this.message.setCreatedAt(new Date().getTime());
		this.message.setFriendId(this.activity.user.getId().toString());

		// Friend and receiver are both the chat partner's id, while sender and user are the local
		// userId.
		this.message
				.setReceiverId(this.activity.user.getId().toString());

		this.message.setSenderId(this.activity.userId);

		this.message.setUserId(this.activity.userId);

		this.message.setMsgType(AppConfig.sentMsgType);

		this.message.setMsgStatus(1);


		this.request.setUid(this.activity.user.getId().toString());

		this.request.setContent(this.message.getContent());
	}

}
