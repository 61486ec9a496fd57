/*
 * Watches where the chat list is scrolled and asks WeixinChatDemoActivity to load more messages
 * when the list stops with its first row visible.
 */
package com.belbefen.jxt.activity;

import android.widget.AbsListView;

class ChatScrollListener implements AbsListView.OnScrollListener {
	/**
	 * Holds the first visible index from the latest onScroll call; onScrollStateChanged reads it
	 * when scrolling settles.
	 */
	int firstVisibleItem;

	ChatScrollListener(WeixinChatDemoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Load older messages once the list rests at the top
		if (this.firstVisibleItem == 0
				&& scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			this.activity.loadMessages(false);
		}

	}

	final WeixinChatDemoActivity activity;

}
