/*
 * Runnable that clears the saved push binding and then, if push ids are stored in the default
 * preferences, asks the server through JxtApiClient to unbind them for the signed-in user.
 */
package com.belbefen.jxt.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.UserContext;

class PushUnbindTask implements Runnable {
	@Override
	public void run() {
		// Read first, but its user entity's id is dereferenced only when a push user id is stored.
		UserContext userContext = MainApplication.instance.getUserContext();
		// The flag is cleared before submitting, so isBound reports false from here on.
		BindUtils.saveBindFlag(MainApplication.instance.getApplicationContext(),false);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(MainApplication.instance.getApplicationContext());
		// Missing keys read as empty strings rather than null, so the length check below never
		// sees null.
		String userId = prefs.getString(
				"push_userId", "");
		String channelId = prefs.getString(
				"push_channelId", "");
		// Nothing is submitted without a stored push user id; the channel id may be empty.
		if (userId.length() > 0) {
			JxtApiClient api = new JxtApiClient();
			api.unbindPush(userContext.getUserEntity().getId().toString(), userId, channelId);
		}
	}
}
