/*
 * Posted work that first closes the update progress dialog, then starts the APK install on the
 * owning activity.
 */
package com.belbefen.jxt.activity;

class InstallApkRunnable implements Runnable {
	final UpdateCheckActivity activity;
	InstallApkRunnable(UpdateCheckActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.progressDialog.cancel();
		activity.installApk();
	}

}
