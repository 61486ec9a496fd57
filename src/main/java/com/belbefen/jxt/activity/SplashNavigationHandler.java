/*
 * Chooses the screen that follows the splash when CheckVersionTask posts to it. It opens the
 * welcome pages on a new install, SlidingActivity for a registered user, and login otherwise. Each
 * intent carries app_update from the version check, and the splash finishes afterwards.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belbefen.jxt.MainApplication;

class SplashNavigationHandler extends Handler {

	SplashNavigationHandler(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	private void navigateNext() {
		boolean isLogin = activity.getLoginManager().isRegistered();
		
		// Defaults to true, so an install with no stored flag shows the welcome pages;
		// WhatsNewStartClickListener writes false.
		boolean isNewInstall = MainApplication.preferenceHelper
				.getBoolean("auth_is_new_install", true);
		
		Intent intent = new Intent();
		intent.putExtra("app_update", activity.updateAvailable);
		
		if (isNewInstall) {
			intent.setClass(activity, WhatsNewWelcomeActivity.class);
			activity.startActivity(intent);
		} else if(isLogin){
			intent.setClass(activity, SlidingActivity.class);
			activity.startActivity(intent);
		}else{
			intent.setClass(activity,LoginActivity.class );
			
			activity.startActivity(intent);
		}

		activity.finish();
	}

	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		// Every message triggers navigation; its what value is not examined.
		navigateNext();

	}

	final SplashActivity activity;

}
