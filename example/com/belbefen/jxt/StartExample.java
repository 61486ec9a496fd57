/*
 * Runs the app under Robolectric against a local server and reports where it ends up. start()
 * builds each screen that the previous screen launches, and print() walks the view tree of the
 * last one.
 */
package com.belbefen.jxt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbefen.jxt.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import schoolserver.SchoolServer;
import schoolserver.Store;

/**
 * The start example (not a test): starts the school server's stand-in, points the app at it with
 * the setting jxt.server, starts the app from its launcher screen as the host would, lets the
 * looper and background work run, and prints the screen the app lands on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		// A jxt.server value set from outside is kept. Otherwise a server over the seeded store is
		// started, and the string that start returns becomes the setting.
		if (System.getProperty("jxt.server") == null) {
			System.setProperty("jxt.server", new SchoolServer(Store.seeded()).start(0));
		}
		System.out.println("server: " + System.getProperty("jxt.server"));
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The loop ends once the deadline passes with no new screen. Each launch resets the
		// deadline to 3 s, so the run stops 3 s after the last launch, or 10 s after the splash if
		// it launches nothing.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			// Only intents started by the current screen are seen. Each one is built and set up
			// like a real launch and replaces screen.
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) {
				screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
						.asSubclass(Activity.class), next).setup().get();
				end = System.currentTimeMillis() + 3000;
			}
			// Sleeping between idles gives background threads time to post their results to the
			// main looper.
			Thread.sleep(50);
		}
		System.out.println("screen: " + screen.getClass().getName());
		print(screen.getWindow().getDecorView());
	}

	/**
	 * Prints non-empty texts depth-first in child order. A view that is not shown returns at once,
	 * so its whole subtree is skipped.
	 */
	private static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
