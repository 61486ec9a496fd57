/*
 * Stand-in for the Baidu push SDK's PushManager (not served by any registry). There is no push
 * server here: startWork binds at once and hands the app's push receiver (the manifest's receiver
 * for RECEIVE) a bind with a user id and a channel id made from the api key and the device, as the
 * SDK would after registering. With nothing pushed, stopWork has nothing to end.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class PushManager {

	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";

	/**
	 * loginType is never read here, while the SDK uses it to tell what kind of key the third
	 * argument is.
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		long id = ((apiKey + "/" + device).hashCode() & 0xffffffffL);
		Intent intent = new Intent(ACTION_RECEIVE);
		intent.setPackage(context.getPackageName());
		intent.putExtra("method", "method_bind");
		intent.putExtra("error_msg", 0);
		intent.putExtra("appid", apiKey);
		intent.putExtra("user_id", String.valueOf(id));
		intent.putExtra("channel_id", String.valueOf(id % 100000000L));
		intent.putExtra("request_id", String.valueOf(System.currentTimeMillis()));
		context.sendBroadcast(intent);
	}

	public static void stopWork(Context context) {
	}
}
