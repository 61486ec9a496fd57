/*
 * Test helper that every test calls first in its setup. It starts the school server once per run
 * and publishes its address as the jxt.server property. It wraps the app's AsyncTask executor so a
 * shared counter tracks unfinished background work. `waitFor` and `idle` step the main looper
 * against that counter. `next` and `signIn` build on them to move from screen to screen the way a
 * user would. `reset` must run before the other methods, because it installs the executor hook and
 * sets up the application again.
 */
package com.belbefen.jxt;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belbefen.jxt.activity.LoginActivity;
import com.belbefen.jxt.activity.SlidingActivity;
import com.belbefen.jxt.util.SettingsStore;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import schoolserver.SchoolServer;
import schoolserver.Store;

/**
 * Starts the school server's stand-in once (the setting jxt.server points the app at it), reseeds
 * it, and drives the app's screens: waiting for background work, following started activities,
 * signing a seed user in.
 */
public final class AppDriver {
	/**
	 * One store for the whole run; tests read and edit its tables directly, and `reset` reseeds it
	 * so that edits made by one test do not reach the next.
	 */
	public static final Store store = Store.seeded();
	/**
	 * Stays null until the first `reset`; the null check is what makes the server start only once
	 * per run.
	 */
	private static String base;
	/** The app's background tasks handed to the executor and not yet done posting their result. */
	private static final AtomicInteger running = new AtomicInteger();

	/**
	 * Call first in each test's setup: starts the server once and gives it its seed data again.
	 * The app's settings and image loader singletons outlive a test's application, so they are
	 * dropped and the application set up again on this test's one: a picture that an earlier test
	 * uploaded under the same link is not shown from the loader's caches.
	 */
	public static synchronized void reset() throws Exception {
		// Later calls skip this block and reuse the running server and the property it set.
		if (base == null) {
			base = new SchoolServer(store).start(0);
			System.setProperty("jxt.server", base);
		}
		// Reseeding happens on every call, even the first, so every test starts from the same seed
		// rows.
		store.reseed();
		// The counter is raised before the task is queued and lowered in a finally block. A task
		// that throws still brings the count back down, so `idle` does not wait until its timeout.
		// Tasks are passed on to the serial executor, so they run one at a time in the order they
		// were submitted.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			running.incrementAndGet();
			AsyncTask.SERIAL_EXECUTOR.execute(() -> {
				try {
					task.run();
				} finally {
					running.decrementAndGet();
				}
			});
		});
		// Clears the private static `instance` field by reflection, so the next use of the
		// settings store builds a fresh one for this test's application.
		java.lang.reflect.Field settings = SettingsStore.class.getDeclaredField("instance");
		settings.setAccessible(true);
		settings.set(null, null);
		// `destroy` is only called when the loader was set up, which is not the case in the first
		// test of a run.
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
		// Runs the application's `onCreate` again on the current test's application object, so the
		// singletons cleared above are set up anew.
		app().onCreate();
	}

	/** Runs the main looper until the condition holds, giving background threads time. */
	public static void waitFor(BooleanSupplier condition) {
		// Fifteen seconds from now; polling stops with a failed assertion after that.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// The looper is idled before each check, so results posted to the main thread are
			// applied before the condition reads the views.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// Fails with the message "timed out" once the deadline has passed while the condition
			// still does not hold.
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupted sleep fails the test rather than letting the loop carry on.
				throw new AssertionError(e);
			}
		}
	}

	/** Waits until the app's background tasks are done and their results are shown. */
	public static void idle() {
		// Two rounds are needed because a result applied on the main looper can start a further
		// task. After round one the count is 0; idling then runs that result, which may raise the
		// count to 1; round two waits for that task too. Only one such chained step is covered.
		for (int calm = 0; calm < 2; calm++) {
			waitFor(() -> running.get() == 0);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Waits for the activity to start another one, and creates and shows that one. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// A one-element array lets the lambda keep the intent it found.
		Intent[] started = new Intent[1];
		// `getNextStartedActivity` hands out each started intent once, so the assignment inside
		// the condition is the only place it is captured.
		waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		// The failure message is the class that was actually started.
		assertTrue(started[0].getComponent().getClassName(), started[0].getComponent().getClassName().equals(type.getName()));
		// Building from the captured intent passes its extras to the new activity; `setup` takes
		// it through creation to being shown.
		return Robolectric.buildActivity(type, started[0]).setup().get();
	}

	/** Signs the seed user in through the login screen and returns the main screen it opens. */
	public static SlidingActivity signIn(String login) {
		// The seed users' password.
		return signIn(login, "123456");
	}

	/**
	 * Fills both fields and clicks the login button, then waits for the main screen to start.
	 */
	public static SlidingActivity signIn(String login, String password) {
		LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) loginActivity.findViewById(R.id.login_username)).setText(login);
		((EditText) loginActivity.findViewById(R.id.login_password)).setText(password);
		loginActivity.findViewById(R.id.loginButton).performClick();
		SlidingActivity main = next(loginActivity, SlidingActivity.class);
		// Lets the main screen's first loads finish before the caller looks at it.
		idle();
		return main;
	}

	/**
	 * The not-null check turns a wrong id into a clear assertion failure instead of a
	 * NullPointerException at the cast.
	 */
	public static String text(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertNotNull(view);
		return ((TextView) view).getText().toString();
	}

	public static MainApplication app() {
		return (MainApplication) RuntimeEnvironment.getApplication();
	}

	private AppDriver() {
	}
}
