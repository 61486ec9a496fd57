package com.belbefen.jxt.activity;

import a.b.a.b.f_2;
import a.b.a.k_2;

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
		a.b.a.b.j httpClient = new a.b.a.h.b.k();
		a.b.a.b.c.h get = new a.b.a.b.c.h(url);

		try {
			k_2 response = httpClient.a(get).b();
			response.c();
			InputStream input = response.f();
			FileOutputStream output = null;
			if (input != null) {
				File apkFile = new File(
						Environment.getExternalStorageDirectory(),
						"xiaoxiaowang.apk");
				output = new FileOutputStream(apkFile);
				byte[] buffer = new byte[1024];
				int len;
				while ((len = input.read(buffer)) != -1) {
					output.write(buffer, 0, len);
					total += len;
				}
			}

			if (output != null) {
				output.flush();
				output.close();
			}

			activity.refreshView();
		} catch (f_2 e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
