/*
 * Binds the push service's userId and channelId to the logged-in user on the app server. It
 * retries once a minute until the server answers with code "0". Each pass first reads the user
 * context; with no logged-in user it stops the push service and ends the loop. Before every bind
 * call it saves both ids to the default shared preferences, so they are stored even when the bind
 * fails.
 */
package com.belbefen.jxt.receiver;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.android.pushservice.PushManager;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.api.JxtApi;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.BaseResponse;
import com.belbefen.jxt.entity.UserContext;

class PushRegisterTask implements Runnable {

    private final String userId;
    private final String channelId;

    final MyPushMessageReceiver receiver;

    PushRegisterTask(MyPushMessageReceiver receiver, String userId, String channelId) {
        this.receiver = receiver;
        this.userId = userId;
        this.channelId = channelId;
    }

    @Override
    public void run() {

        BaseResponse response = null;

        // A null response counts as a failure, so the first pass always runs.
        while (response == null || !response.getCode().equals("0")) {

            // 注册到服务器
            JxtApi jxtApi = new JxtApiClient();

            UserContext uc = MainApplication.instance.getUserContext();
            // 如果用户还没有登录，停止重连
            if (uc == null || uc.getUserEntity() == null) {
                // Stop Push Service
                PushManager.stopWork(MainApplication.instance);
                break;
            }

            // 保存到本地
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MainApplication.instance.getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("push_userId", userId);
            editor.putString("push_channelId", channelId);
            editor.commit();

            response = jxtApi.bindPush(uc.getUserEntity().getId().toString(), userId, channelId);

            // 每分钟重试一次
            try {
                // The sleep follows every attempt, including a successful one, so run returns one
                // minute after the last bind call.
                Thread.sleep(60 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }

    }

}
