/*
 * Base activity that, when launched with the boolean extra "app_update", asks whether to update
 * the app. The flow is: the dialog's confirm goes to UpdateDownloadListener, which builds
 * progressDialog and calls downloadApk; ApkDownloadThread performs the download; finishDownload
 * posts InstallApkRunnable to messageHandler; installApk then opens the package installer on the
 * downloaded file.
 */
package com.belbefen.jxt.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;

public abstract class UpdateCheckActivity extends BaseActivity {
	private void showUpdateDialog() {
		StringBuffer sb = new StringBuffer();
		sb.append("发现新版本").append(", 是否更新?");
		Dialog dialog = new AlertDialog.Builder(this).setTitle("软件更新")
				.setMessage(sb.toString())
				// 设置内容
				.setPositiveButton("更新", new UpdateDownloadListener(this))
				// 设置确定按钮
				.setNegativeButton("暂不更新", new EmptyDialogClickListener(this)).create();
		// 设置取消按钮
		dialog.show();
	}

	void downloadApk(String url) {
		// progressDialog must already exist; UpdateDownloadListener creates it just before calling
		// this.
		progressDialog.show();
		new ApkDownloadThread(this, url).start();
	}

	void finishDownload() {
		// Hands the install step to messageHandler instead of running it in the caller.
		messageHandler.post(new InstallApkRunnable(this));
	}

	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The install step expects the APK at this fixed file name in the external storage root.
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "xiaoxiaowang.apk")),
				"application/vnd.android.package-archive");

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction("android.intent.action.VIEW");
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent.getBooleanExtra("app_update", false)) {
			showUpdateDialog();
		}
	}

}
