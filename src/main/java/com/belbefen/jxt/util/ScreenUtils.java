/*
 * Measures the parts of the window above the content using the activity's own views; the title bar
 * height is derived from the other two measurements.
 */
package com.belbefen.jxt.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Window;

/**
 * Heights of the parts above an activity's content, in pixels.
 */
public class ScreenUtils {

	public static int getStatusBarHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		// The visible frame starts below the status bar, so its top equals that bar's height.
		return frame.top;
	}

	public static int getContentViewTop(Activity activity) {
		return activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
	}

	public static int getTitleBarHeight(Activity activity) {
		// For example, a content top of 123 and a visible-frame top of 48 give 75.
		return getContentViewTop(activity) - getStatusBarHeight(activity);
	}
}
