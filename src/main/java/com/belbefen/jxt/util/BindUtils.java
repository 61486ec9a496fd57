/*
 * Keeps a bound or not-bound flag in the default SharedPreferences under "bind_flag". It also
 * reads string meta-data from the app's own package and starts unbinding on a new thread.
 * saveBindFlag and isBound share the key and the "ok" value.
 */
package com.belbefen.jxt.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.belbefen.jxt.entity.BaseResponse;

public class BindUtils {

	public static String bindStatus = "";
	
	public static BaseResponse startUnbindingInBackground() {
		new Thread(new PushUnbindTask()).start();
		// Always returns null; the thread's outcome is not passed back to the caller.
		return null;
	}

	public static String readMetaData(Context context, String key) {
		if (context == null || key == null) {
			return null;
		}

		try {
			ApplicationInfo appInfo = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle metaData = null;
			if (null != appInfo) {
				metaData = appInfo.metaData;
			}
			if (null != metaData) {
				return metaData.getString(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}

		// Null covers a null argument, a package that is not found, no meta-data bundle, or no
		// string under key.
		return null;
	}
	
	public static void saveBindFlag(Context context, boolean bound) {
		String flagValue = bound ? "ok" : "not";
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("bind_flag", flagValue);
		// commit writes to storage before it returns, unlike apply.
		editor.commit();
	}

	public static boolean isBound(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		String bindFlag = prefs.getString("bind_flag", "");
		// A missing flag reads as "" and so counts as not bound; the comparison ignores case.
		return "ok".equalsIgnoreCase(bindFlag);
	}
}
