/*
 * Downloads a file from a given URL on a background thread with a blocking HTTP GET and copies the
 * response body into a fixed-name APK file at the root of external storage. When the copy finishes
 * without a protocol or I/O error, it calls the owning update activity's finishDownload. On
 * failure it only prints the stack trace, so the activity is never told.
 */
package com.belbefen.jxt.activity;

import org.apache.http.HttpEntity;
import org.apache.http.client.ClientProtocolException;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class ApkDownloadThread extends Thread {
	private final String url;
	final UpdateCheckActivity activity;

	ApkDownloadThread(UpdateCheckActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		int total = 0;
		org.apache.http.client.HttpClient httpClient = new org.apache.http.impl.client.DefaultHttpClient();
		org.apache.http.client.methods.HttpGet get = new org.apache.http.client.methods.HttpGet(url);

		try {
			HttpEntity entity = httpClient.execute(get).getEntity();
			entity.getContentLength();
			InputStream input = entity.getContent();
			FileOutputStream output = null;
			if (input != null) {
				File apkFile = new File(
						Environment.getExternalStorageDirectory(),
						"xiaoxiaowang.apk");
				output = new FileOutputStream(apkFile);
				byte[] buffer = new byte[1024];
				int len;
				// Copies until read returns -1 at end of stream; each read gives at most 1024
				// bytes, so a 2500-byte body needs at least three reads.
				while ((len = input.read(buffer)) != -1) {
					output.write(buffer, 0, len);
					total += len;
				}
				input.close();
			}

			if (output != null) {
				output.flush();
				output.close();
			}

			// Runs on this worker thread, not on the UI thread.
			activity.finishDownload();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
