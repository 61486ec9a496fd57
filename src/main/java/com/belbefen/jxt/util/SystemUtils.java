/*
 * Static device and file helpers: pixel and screen-size values, a timestamped temp copy of a
 * content Uri, screen metrics cached on MainApplication, and whether any activity resolves an
 * intent. copyUriToTempFile names its file with createImageFileName, copies the data through
 * FileUtils.copyStreamToFile, then closes the stream with closeQuietly.
 */
package com.belbefen.jxt.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.belbefen.jxt.MainApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SystemUtils {

    public static int dpToPx(int dp) {
       DisplayMetrics displayMetrics = MainApplication.instance.getResources().getDisplayMetrics();
       // Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 +
       // 0.5, giving 5 px.
       return (int) (dp * displayMetrics.density + 0.5);
    }
    
	public static int getScreenWidth(Activity activity) {
		// 480 is returned when activity is null; getScreenHeight falls back to 800 in the same
		// way.
		int width = 480;
		if (activity != null) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			width = dm.widthPixels;
		}
		return width;
	}
	
	public static int getScreenHeight(Activity activity) {
		int height = 800;
		if (activity != null) {
			Display display = activity.getWindowManager().getDefaultDisplay();
			DisplayMetrics dm = new DisplayMetrics();
			display.getMetrics(dm);
			height = dm.heightPixels;
		}
		return height;
	}

	public static File copyUriToTempFile(Uri originalUri, Activity activity) throws IOException {
		InputStream in = null;
		try {
			in = MainApplication.instance.getContentResolver().openInputStream(originalUri);
			// createTempFile puts random characters between the prefix and .jpg in the default
			// temp directory, so two files made in the same second get different names.
			File createTempFile = File.createTempFile(createImageFileName(), ".jpg");
			return FileUtils.copyStreamToFile(createTempFile, in);
		} finally {
			// The input stream is closed here because copyStreamToFile closes only its output.
			closeQuietly(in);
		}
	}

	public static boolean isAtLeastKitKat() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static String createImageFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quotes make IMG literal text, so the name is IMG_ followed by the date and a
		// six-digit time.
		String format = "'IMG'_yyyy-MM-dd_HHmmss";
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		String timeStamp = dateFormat.format(date);
		return timeStamp;
	}

	/**
	 * Measures only while screenWidth is 0, so the first call stores width, height and density.
	 */
	public static void initScreenMetrics(Context context) {
		if (MainApplication.screenWidth == 0) {
			DisplayMetrics dm = new DisplayMetrics();
			WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			display.getMetrics(dm);
			MainApplication.screenWidth = dm.widthPixels;
			MainApplication.screenHeight = dm.heightPixels;
			MainApplication.screenDensity = dm.density;
		}
	}

	public static void closeQuietly(InputStream in) {
		if (in != null) {
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static boolean canHandleIntent(Activity activity, Intent intent) {
		PackageManager packageManager = activity.getPackageManager();
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
		// True when at least one installed activity matches the intent.
		return list.size() > 0;
	}
}
