/*
 * Checks for an app update during the splash screen and then starts navigation. In the background
 * it fetches the server's version, compares it with the installed package's versionCode and sets
 * SplashActivity.updateAvailable if the server's is higher. Back on the UI thread it posts message
 * 0 to a new SplashNavigationHandler. The result code (0 checked, 1 cancelled, 2 failed) is not
 * used, so a failed check still moves on.
 */
package com.belbefen.jxt.activity;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Message;

import com.belbefen.jxt.api.JxtApiClient;
import com.belbefen.jxt.entity.VersionResponse;

class CheckVersionTask extends AsyncTask<Void, Integer, Integer> {

	CheckVersionTask(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}

	protected Integer checkVersion(Void... params) {
		if (isCancelled()) {
			return 1;
		}
		try {
			JxtApiClient api = new JxtApiClient();

			VersionResponse response = api.getVersion();
			PackageInfo packageInfo = activity.getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0);
			int versionCode = packageInfo.versionCode;
			// Flag an update when the server knows a newer version code
			if ((response != null) && (response.getVersion() != null)
					&& (response.getVersion().intValue() > versionCode)) {
				// Set on the background thread and read later by SplashNavigationHandler as the
				// app_update extra. For example, server 12 against installed 11 sets it.
				activity.updateAvailable = true;
			}
			return 0;
		} catch (Exception e) {
			return 2;
		}

	}

	protected void onVersionChecked(Integer result) {

		SplashNavigationHandler navigationHandler = new SplashNavigationHandler(
				this.activity);

		Message msg = new Message();
		msg.what = 0;

		navigationHandler.sendMessage(msg);

	}

	@Override
	protected Integer doInBackground(Void... params) {
		return checkVersion(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		onVersionChecked(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	final SplashActivity activity;

}
