/*
 * Reads one colour attribute from the activity's theme and recycles the TypedArray after the read.
 */
package com.belbefen.jxt.util;

import android.app.Activity;
import android.content.res.TypedArray;

public class ThemeUtils {
	public static int getThemeColor(Activity activity, int resId) {
		TypedArray ta = activity.obtainStyledAttributes(new int[] { resId });
		int color = ta.getColor(0, 0x1AE);
		ta.recycle();
		return color;
	}
}
