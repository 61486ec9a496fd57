/*
 * Reads the activity's current display metrics on every call, so the values follow rotation.
 */
package com.belbefen.jxt.dateview;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 时间选择框的屏幕数据
 */
public class TimePickerHelper {
	private final Activity activity;

	public TimePickerHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * The screen height in px, handed to TimePickerView.screenHeight.
	 */
	public int getScreenHeight() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return metrics.heightPixels;
	}

	/**
	 * The dialog width in px: nine tenths of the screen width.
	 */
	public int getWidth() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// Integer division truncates. A width of 1080 px gives 972, and 1081 px also gives 972,
		// since 9729 / 10 is 972.
		return metrics.widthPixels * 9 / 10;
	}
}
