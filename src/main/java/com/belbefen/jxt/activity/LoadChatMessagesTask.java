/*
 * Loads chat messages for WeixinChatDemoActivity. The background step requests messages for the
 * chat partner's uid, starting from the adapter's lastId. The UI step appends them and positions
 * the list. The background result is the number of messages loaded, -1 for a server refusal or
 * cancellation, and -2 for any exception.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;

import com.belbefen.jxt.R;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.ChatDetailRequest;
import com.belbefen.jxt.entity.ChatDetailResponse;
import com.belbefen.jxt.entity.ChatMsgEntity;

import java.util.List;

class LoadChatMessagesTask extends AsyncTask<Void, Void, Integer> {
	/**
	 * When true, the list ends on its last row after a load. When false, row number result is
	 * selected; for example, after 20 messages it selects row 20.
	 */
	private boolean scrollToBottom;

	public LoadChatMessagesTask(WeixinChatDemoActivity activity,
			boolean scrollToBottom) {
		super();
		this.activity = activity;
		this.scrollToBottom = scrollToBottom;
	}

	protected Integer loadMessages(Void... params) {
		if (isCancelled()) {
			return -1;
		}
		try {
			JxtApi client = new JxtApiClient();
			ChatDetailRequest request = new ChatDetailRequest(activity);
			request.setUid(activity.user.getId().toString());
			// The adapter's lastId is the paging cursor, so each load continues from what the
			// adapter already holds.
			request.setLastId(this.activity.adapter.getLastId());
			ChatDetailResponse response;
			response = client.getChatDetail(request);

			if (!response.getCode().equals("0")) {
				this.refusal = response.getMsg();
				return -1;
			}

			// Kept in a field so that onMessagesLoaded can hand it to the adapter on the UI
			// thread.
			messageList = response.getMessageList();

			// If the list were null, this line would throw and the load would report -2.
			return messageList.size();
		} catch (Exception e) {
			return -2;
		}

	}

	protected void onMessagesLoaded(Integer result) {
		super.onPostExecute(result);
		// Zero and -1 leave the list as it is; -1 shows the server's refusal, -2 the network error.
		if (result > 0) {
			// Added here on the UI thread, together with the refresh.
			this.activity.adapter.appendMessages(messageList);
			this.activity.adapter.notifyDataSetChanged();

			if (this.scrollToBottom) {
				this.activity.listView.setSelection(this.activity.adapter
						.getCount() - 1);
				return;
			}

			this.activity.listView.setSelection(result);
		} else if (-1 == result && refusal != null) {
			this.activity.showToast(refusal);
		} else if (-2 == result) {
			this.activity.showToast(this.activity
					.getString(R.string.msg_fail_to_connect_network));
		}
		return;
	}

	final WeixinChatDemoActivity activity;
	/**
	 * Server message for a -1 result; it stays null after a cancellation.
	 */
	private String refusal;
	private List<ChatMsgEntity> messageList;

	@Override
	protected Integer doInBackground(Void... params) {
		return loadMessages(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onMessagesLoaded(result);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
