/*
 * Ends the welcome pages. It stores auth_is_new_install as false, so SplashNavigationHandler skips
 * them on later launches, then opens LoginActivity and closes the welcome screen.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.MainApplication;

 class WhatsNewStartClickListener implements View.OnClickListener {


		WhatsNewStartClickListener(WhatsNewWelcomeActivity whatsNewWelcomeActivity) {
			this.activity = whatsNewWelcomeActivity;
		}
		
		@Override
		public void onClick(View view) {
			MainApplication.preferenceHelper.putBoolean("auth_is_new_install", false);
			
			
			Intent intent = new Intent();
			intent.setClass(this.activity, LoginActivity.class);
			this.activity.startActivity(intent);
			this.activity.finish();
		}

	final WhatsNewWelcomeActivity activity;

}
