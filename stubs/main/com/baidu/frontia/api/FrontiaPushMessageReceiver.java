/*
 * Stand-in for the Baidu push SDK's receiver base class (not served by any registry): it turns the
 * SDK's broadcasts into the callbacks the app's receiver implements, a bind (RECEIVE, method
 * "method_bind") and a message (MESSAGE).
 */
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushManager;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

	public abstract void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other broadcast is dropped, whereas the SDK's receiver also has callbacks for
		// unbinding, tags and notification clicks.
		if (PushManager.ACTION_RECEIVE.equals(intent.getAction())
				&& "method_bind".equals(intent.getStringExtra("method"))) {
			onBind(context, intent.getIntExtra("error_msg", 0), intent.getStringExtra("appid"),
					intent.getStringExtra("user_id"), intent.getStringExtra("channel_id"),
					intent.getStringExtra("request_id"));
		} else if (PushManager.ACTION_MESSAGE.equals(intent.getAction())) {
			onMessage(context, intent.getStringExtra("message_string"),
					intent.getStringExtra("extra_extra_custom_content"));
		}
	}
}
