/*
 * Confirm handler for the update dialog. It builds a spinner progress dialog on the activity, then
 * starts downloading the APK from the server's /api/app.apk. progressDialog is assigned first
 * because downloadApk shows it immediately.
 */
package com.belbefen.jxt.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.belbefen.jxt.util.AppConfig;

class UpdateDownloadListener implements DialogInterface.OnClickListener {
	
	final UpdateCheckActivity activity;
	
	UpdateDownloadListener(UpdateCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setTitle("正在下载");
		activity.progressDialog.setMessage("请稍候...");
		activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		activity.downloadApk(AppConfig.serverUrl + "/api/app.apk");
	}
}
