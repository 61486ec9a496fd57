/*
 * Reacts to the push service's bind and message callbacks. onBind records a successful bind
 * through BindUtils and passes the push ids to PushRegisterTask on a new thread. onMessage checks
 * the stored preference before it opens SlidingActivity.
 */
package com.belbefen.jxt.receiver;

import android.content.Context;
import android.content.Intent;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.activity.SlidingActivity;
import com.belbefen.jxt.util.BindUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 百度推送的接收器: 绑定成功后把推送的ids注册到服务器; 收到消息时打开主界面中消息对应的页面
 * (自定义内容中的push_type), 设置中关闭了接收推送时不打开。
 */
public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {

	@Override
	public void onBind(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId) {
		// A non-zero errorCode leaves the bind flag unsaved and starts no task.
		if (errorCode == 0) {
			BindUtils.saveBindFlag(context, true);
			new Thread(new PushRegisterTask(this, userId, channelId)).start();
		}
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		// The setting defaults to true, so pushes open the screen until the user turns them off.
		if (!MainApplication.preferenceHelper.getBoolean("is_receive_push", true)) {
			return;
		}
		Intent intent = new Intent(context, SlidingActivity.class);
		// A receiver's context is not an activity, so starting an activity from it needs a new
		// task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			intent.putExtra("push_type", new JSONObject(customContentString).getString("push_type"));
		} catch (JSONException e) {
			// Content that cannot be parsed, or that lacks push_type, is only logged; the screen
			// still opens, just without the extra.
			e.printStackTrace();
		}
		context.startActivity(intent);
	}
}
