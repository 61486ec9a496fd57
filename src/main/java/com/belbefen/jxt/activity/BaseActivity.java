/*
 * Base for the app's screens: it routes text messages through a Handler and exposes the
 * application object typed as MainApplication. The Handler is created in onCreate, which binds it
 * to the main looper. As a result, showMessage may be called from any thread and the toast still
 * appears on the UI thread. messageHandler starts null, so showMessage needs onCreate to have run
 * first.
 */
package com.belbefen.jxt.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.belbefen.jxt.MainApplication;

public abstract class BaseActivity extends android.support.v4.app.FragmentActivity {
	public static boolean flagOn = true;
	public static boolean flagOff = false;
	public ProgressDialog progressDialog;

	// heafler 显示消息
	public boolean toastEnabled = true;// 控制toast显示

	public MessageHandler messageHandler = null;

	public void showMessage(String message) {
		Message handlerMessage = messageHandler.obtainMessage();
		// arg1 0 selects the toast branch in MessageHandler.handleMessage.
		handlerMessage.arg1 = 0;
		handlerMessage.obj = message;
		messageHandler.sendMessage(handlerMessage);
	}

	@Override
	public Context getApplicationContext() {
		return getMainApplication();
	}

	public MainApplication getMainApplication() {
		// Goes through super so this cast does not recurse into the overridden
		// getApplicationContext.
		return (MainApplication) super.getApplicationContext();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.messageHandler = new MessageHandler(this);
	}
	
	
}
