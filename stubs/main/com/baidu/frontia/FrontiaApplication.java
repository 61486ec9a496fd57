/*
 * Stand-in for the Baidu Frontia SDK (not served by any registry): the one call the app makes at
 * start. The SDK's own set-up has nothing to do here.
 */
package com.baidu.frontia;

import android.content.Context;

public class FrontiaApplication {

	public static void initFrontiaApplication(Context context) {
	}
}
