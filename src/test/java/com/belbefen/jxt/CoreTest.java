/*
 * Exercises start-up, sign-in, menus, push, update, settings, logout and exit under Robolectric
 * against the store that AppDriver serves. Several tests start SplashActivity twice: the first
 * pass changes what is kept in preferences or on the server, and the second checks which screen
 * the splash then opens. Preferences such as auth_is_new_install are written directly to skip the
 * welcome pages, and the store's tables are edited so that the server refuses calls. The exits
 * helper installs a SecurityManager so a confirmed back press can be observed without ending the
 * test JVM.
 */
package com.belbefen.jxt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.support.v4.view.ViewPager;

import com.baidu.android.pushservice.PushManager;
import com.belbefen.jxt.activity.LoginActivity;
import com.belbefen.jxt.activity.SlidingActivity;
import com.belbefen.jxt.activity.SplashActivity;
import com.belbefen.jxt.activity.WhatsNewWelcomeActivity;
import com.belbefen.jxt.fragment.ActivityListFragment;
import com.belbefen.jxt.fragment.AskForLeaveListFragment;
import com.belbefen.jxt.fragment.AttendanceListFragment;
import com.belbefen.jxt.fragment.BehaveClassListFragment;
import com.belbefen.jxt.fragment.BehaveDetailFragment;
import com.belbefen.jxt.fragment.ChildBehaveFragment;
import com.belbefen.jxt.fragment.ContactsFragment;
import com.belbefen.jxt.fragment.DynamicListFragment;
import com.belbefen.jxt.fragment.HomeworkFragment;
import com.belbefen.jxt.fragment.HomeworkTargetFragment;
import com.belbefen.jxt.fragment.ScoreListFragment;
import com.belbefen.jxt.fragment.SettingsFragment;
import com.belbefen.jxt.fragment.StudentMessageFragment;
import com.belbefen.jxt.fragment.SubstituteFragment;
import com.belbefen.jxt.fragment.WorkMessageFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

	@Before
	public void setUp() throws Exception {
		// Resets the store and app state before every test, since the tests change preferences,
		// push bindings and the store's version.
		AppDriver.reset();
	}

	private static SplashActivity start() {
		// setup() takes the splash through create, start and resume, which is where it picks the
		// next screen.
		return Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	private static Fragment centre(SlidingActivity main) {
		// The section fragment lives in center_frame, and the tests compare its class to learn
		// which section is showing.
		return main.getSupportFragmentManager().findFragmentById(R.id.center_frame);
	}

	@Test
	public void firstStartShowsTheWelcomePagesAndTheirLastPageLeadsToLogin() {
		SplashActivity splash = start();
		// On a new install the splash opens the welcome pages and finishes itself.
		WhatsNewWelcomeActivity welcome = AppDriver.next(splash, WhatsNewWelcomeActivity.class);
		assertTrue(splash.isFinishing());
		ViewPager pager = (ViewPager) welcome.findViewById(R.id.whatsnew_viewpager);
		// Paging from 1 up to 3 leaves the pager on index 3, where the start button is.
		for (int page = 1; page < 4; page++) {
			pager.setCurrentItem(page);
		}
		AppDriver.waitFor(() -> true);
		((View) welcome.findViewById(R.id.whats_new_start_btn).getParent()).performClick();
		AppDriver.next(welcome, LoginActivity.class);
		// A second start goes straight to login, so finishing the welcome pages is remembered.
		AppDriver.next(start(), LoginActivity.class);
	}

	@Test
	public void signInIsKeptSoTheNextStartOpensTheMainScreen() {
		// Marking the install as not new skips the welcome pages, so the splash goes to either
		// login or the main screen.
		MainApplication.preferenceHelper.putBoolean("auth_is_new_install", false);
		AppDriver.signIn("parent");
		// The sign-in is kept, so a fresh splash opens SlidingActivity without asking to log in.
		AppDriver.next(start(), SlidingActivity.class);
	}

	@Test
	public void aStoredUserThatNeitherParserReadsAsksForSignInAgain() {
		MainApplication.preferenceHelper.putBoolean("auth_is_new_install", false);
		AppDriver.signIn("parent");
		// The stored user JSON holds only a creation time, which the test name says neither parser
		// reads.
		MainApplication.preferenceHelper.putString("auth_userjson", "{\"user\":{\"createdAt\":\"2014-09-01 08:00\"}}");
		// onCreate runs again so the app reloads the stored user from preferences; the splash then
		// falls back to login.
		AppDriver.app().onCreate();
		AppDriver.next(start(), LoginActivity.class);
	}

	@Test
	public void eachUserTypeSeesItsNameAndMenu() {
		int[] teacherOnly = { R.id.btn_work_messages, R.id.btn_substitute };
		int[] othersOnly = { R.id.btn_score, R.id.btn_attendance };
		String[][] users = { { "teacher", "王老师" }, { "parent", "张妈妈" }, { "student", "张小明" } };
		for (String[] user : users) {
			SlidingActivity main = AppDriver.signIn(user[0]);
			assertEquals(user[1], AppDriver.text(main, R.id.textview_name));
			ImageView avatar = (ImageView) main.findViewById(R.id.head_view);
			// The avatar counts as loaded once its drawable is no longer created from the default
			// face resource.
			AppDriver.waitFor(() -> shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.face_auto_default);
			boolean teacher = user[0].equals("teacher");
			for (int id : teacherOnly) {
				// The teacher sees work messages and substitute but not score and attendance; the
				// parent and the student see the reverse.
				assertEquals(teacher ? View.VISIBLE : View.GONE, main.findViewById(id).getVisibility());
			}
			for (int id : othersOnly) {
				assertEquals(teacher ? View.GONE : View.VISIBLE, main.findViewById(id).getVisibility());
			}
			// Every role lands on the news list after sign-in.
			assertTrue(centre(main) instanceof DynamicListFragment);
		}
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndEmptyFieldsTheCodes() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.login_username)).setText("teacher");
		((EditText) login.findViewById(R.id.login_password)).setText("wrong");
		login.findViewById(R.id.loginButton).performClick();
		// The server's refusal is shown as a toast, and no activity starts.
		AppDriver.waitFor(() -> ShadowToast.showedToast("用户名或密码错误"));
		assertNull(shadowOf(login).getNextStartedActivity());

		((EditText) login.findViewById(R.id.login_password)).setText("");
		login.findViewById(R.id.loginButton).performClick();
		// An empty password is rejected with the same words plus a trailing mark, which sets the
		// locally produced message apart from the server's.
		AppDriver.waitFor(() -> ShadowToast.showedToast("用户名或密码错误！"));
	}

	@Test
	public void eachMenuItemOpensItsSectionAndTheMenuButtonOpensTheMenu() {
		// Pairs of a menu button id and the fragment class it must put in the centre frame;
		// btn_news comes last and returns to the starting section.
		Object[][] teacher = { { R.id.btn_contacts, ContactsFragment.class }, { R.id.btn_activity, ActivityListFragment.class },
				{ R.id.btn_behave, BehaveClassListFragment.class }, { R.id.btn_homework, HomeworkTargetFragment.class },
				{ R.id.btn_work_messages, WorkMessageFragment.class }, { R.id.btn_student_messages, StudentMessageFragment.class },
				{ R.id.btn_substitute, SubstituteFragment.class }, { R.id.btn_askforleave, AskForLeaveListFragment.class },
				{ R.id.setting, SettingsFragment.class }, { R.id.btn_news, DynamicListFragment.class } };
		Object[][] student = { { R.id.btn_behave, BehaveDetailFragment.class }, { R.id.btn_homework, HomeworkFragment.class },
				{ R.id.btn_score, ScoreListFragment.class }, { R.id.btn_attendance, AttendanceListFragment.class } };
		// For a parent, only the behaviour entry is checked, since it opens a different fragment
		// than it does for a teacher or a student.
		Object[][] parent = { { R.id.btn_behave, ChildBehaveFragment.class } };
		openEach(AppDriver.signIn("teacher"), teacher);
		openEach(AppDriver.signIn("student"), student);
		openEach(AppDriver.signIn("parent"), parent);
	}

	private static void openEach(SlidingActivity main, Object[][] sections) {
		View left = main.findViewById(R.id.left_frame);
		View center = main.findViewById(R.id.center_frame);
		for (Object[] section : sections) {
			main.findViewById((Integer) section[0]).performClick();
			// Going idle lets the fragment transaction run before the centre frame is checked.
			AppDriver.idle();
			assertTrue(((Class<?>) section[1]).isInstance(centre(main)));
			// Opening a section shows the centre frame and hides the menu, and the menu button
			// below swaps them back.
			assertEquals(View.VISIBLE, center.getVisibility());
			assertEquals(View.GONE, left.getVisibility());
			View menu = centre(main).getView().findViewById(R.id.showLeft);
			// the student's own behaviour and homework screens have their menu button as btn_back
			(menu != null ? menu : centre(main).getView().findViewById(R.id.btn_back)).performClick();
			assertEquals(View.VISIBLE, left.getVisibility());
			assertEquals(View.GONE, center.getVisibility());
		}
	}

	@Test
	public void aPushedMessageOpensItsSectionWhilePushIsSwitchedOn() {
		SlidingActivity main = AppDriver.signIn("teacher");
		main.findViewById(R.id.setting).performClick();
		AppDriver.waitFor(() -> centre(main) instanceof SettingsFragment && centre(main).getView() != null);
		CheckBox push = (CheckBox) centre(main).getView().findViewById(R.id.receive_push_message);
		// The broadcast is addressed to the app's own package and carries push_type 1, which the
		// test expects to open the student messages section.
		Intent message = new Intent(PushManager.ACTION_MESSAGE).setPackage(AppDriver.app().getPackageName())
				.putExtra("extra_extra_custom_content", "{\"push_type\":\"1\"}");
		// Clearing earlier starts keeps the null check below about this broadcast only.
		shadowOf(AppDriver.app()).clearNextStartedActivities();
		// Push starts switched on, as the settings test shows, so this first click turns it off
		// and the broadcast must open nothing.
		push.performClick();
		AppDriver.app().sendBroadcast(message);
		AppDriver.idle();
		assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());

		// Once push is switched on again, the same broadcast starts a new SlidingActivity with
		// student messages chosen in its menu.
		push.performClick();
		AppDriver.app().sendBroadcast(message);
		SlidingActivity opened = AppDriver.next(main, SlidingActivity.class);
		AppDriver.waitFor(() -> centre(opened) instanceof StudentMessageFragment);
		assertTrue(((RadioButton) opened.findViewById(R.id.btn_student_messages)).isChecked());
	}

	@Test
	public void afterSignInThePushBindReachesTheServer() {
		AppDriver.signIn("teacher");
		// The binding reaches the server some time after sign-in, so the test waits for it; user 1
		// is the teacher.
		AppDriver.waitFor(() -> !AppDriver.store.all("pushbindings", "userid", "1").isEmpty());
		String pushUserId = PreferenceManager.getDefaultSharedPreferences(AppDriver.app()).getString("push_userId", "");
		// The server stores the same push user id that the app kept in its default preferences.
		assertEquals(pushUserId, AppDriver.store.all("pushbindings", "userid", "1").get(0).get("pushuserid").getAsString());
	}

	@Test
	public void aNewerVersionOnTheServerOffersTheUpdateWhichIsDownloadedAndInstalled() throws Exception {
		// A store version above the app's makes the start-up check offer an update.
		AppDriver.store.version = 2;
		MainApplication.preferenceHelper.putBoolean("auth_is_new_install", false);
		LoginActivity login = AppDriver.next(start(), LoginActivity.class);
		AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		// The negative button dismisses the prompt and starts nothing, leaving the user on login.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppDriver.waitFor(() -> !prompt.isShowing());
		assertNull(shadowOf(login).getNextStartedActivity());

		login = AppDriver.next(start(), LoginActivity.class);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The one-element array and the copy in shown let the lambda write and read these values,
		// since lambdas only capture effectively final locals.
		Intent[] install = new Intent[1];
		LoginActivity shown = login;
		AppDriver.waitFor(() -> (install[0] = shadowOf(shown).getNextStartedActivity()) != null);
		// The install intent opens the downloaded file with the package archive MIME type.
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(Environment.getExternalStorageDirectory(), "xiaoxiaowang.apk");
		assertEquals(new File(install[0].getData().getPath()), apk);
		// The file on external storage must hold exactly the store's bytes.
		assertTrue(java.util.Arrays.equals(AppDriver.store.apk(), Files.readAllBytes(apk.toPath())));
	}

	@Test
	public void settingsShowTheAccountAndKeepTheSwitches() {
		SlidingActivity main = AppDriver.signIn("student");
		main.findViewById(R.id.btnSettings).performClick();
		AppDriver.waitFor(() -> centre(main) instanceof SettingsFragment && centre(main).getView() != null);
		View settings = centre(main).getView();
		assertEquals("张小明", ((android.widget.TextView) settings.findViewById(R.id.account_name)).getText().toString());
		// Push messages are on by default.
		assertTrue(((CheckBox) settings.findViewById(R.id.receive_push_message)).isChecked());
		((CheckBox) settings.findViewById(R.id.receive_push_message)).performClick();
		((CheckBox) settings.findViewById(R.id.receive_image_notwifi)).performClick();

		main.findViewById(R.id.btn_news).performClick();
		main.findViewById(R.id.setting).performClick();
		// Leaving for news and coming back builds a new settings view, so unchecked boxes there
		// show that the switches were kept, not just left on the old view.
		AppDriver.waitFor(() -> centre(main) instanceof SettingsFragment && centre(main).getView() != settings);
		assertFalse(((CheckBox) centre(main).getView().findViewById(R.id.receive_push_message)).isChecked());
		assertFalse(((CheckBox) centre(main).getView().findViewById(R.id.receive_image_notwifi)).isChecked());
	}

	@Test
	public void logoutUnbindsPushAndTheNextStartAsksForSignIn() {
		MainApplication.preferenceHelper.putBoolean("auth_is_new_install", false);
		SlidingActivity main = AppDriver.signIn("teacher");
		// Waiting for the binding first gives the logout something to unbind.
		AppDriver.waitFor(() -> !AppDriver.store.all("pushbindings", "userid", "1").isEmpty());
		main.findViewById(R.id.setting).performClick();
		AppDriver.waitFor(() -> centre(main) instanceof SettingsFragment && centre(main).getView() != null);
		centre(main).getView().findViewById(R.id.logout_button).performClick();
		AppDriver.waitFor(main::isFinishing);
		// Logout removed user 1's binding from the server before finishing and starting login.
		assertTrue(AppDriver.store.all("pushbindings", "userid", "1").isEmpty());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The sign-in is no longer kept, so a fresh start asks for login.
		AppDriver.next(start(), LoginActivity.class);
	}

	@Test
	public void aRefusedUnbindKeepsTheUserSignedInAndWithoutPushIdsTheLogoutGoesThrough() {
		SlidingActivity main = AppDriver.signIn("teacher");
		AppDriver.waitFor(() -> !AppDriver.store.all("pushbindings", "userid", "1").isEmpty());
		// the server has lost this device's binding and refuses the unbind
		AppDriver.store.table("pushbindings").clear();
		main.findViewById(R.id.setting).performClick();
		AppDriver.waitFor(() -> centre(main) instanceof SettingsFragment && centre(main).getView() != null);
		View logout = centre(main).getView().findViewById(R.id.logout_button);
		logout.performClick();
		// With the binding gone, the server refuses the unbind: the app shows a toast, stays
		// registered and starts nothing.
		AppDriver.waitFor(() -> ShadowToast.showedToast("退出登录失败"));
		assertTrue(AppDriver.app().isRegistered());
		assertNull(shadowOf(main).getNextStartedActivity());

		// the push ids are not stored yet: there is nothing to unbind
		PreferenceManager.getDefaultSharedPreferences(AppDriver.app()).edit().remove("push_userId").commit();
		// Without a stored push user id, the logout skips the unbind and finishes.
		logout.performClick();
		AppDriver.waitFor(main::isFinishing);
		assertFalse(AppDriver.app().isRegistered());
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/** Runs the click and returns whether it asked to end the process (System.exit is refused). */
	@SuppressWarnings("removal")
	private static boolean exits(View button) {
		// The empty checkPermission lets every other check pass, including the later
		// setSecurityManager(null); only checkExit throws, so an exit call becomes the
		// SecurityException caught below.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			button.performClick();
			// The wait lets work queued by the click run, so an exit made later in that work is
			// also caught here.
			AppDriver.waitFor(() -> true);
			return false;
		} catch (SecurityException e) {
			return true;
		} finally {
			// Restored in finally so later tests run without this manager even when the click
			// exits.
			System.setSecurityManager(null);
		}
	}

	@Test
	public void backAsksBeforeLeavingCancelStaysAndConfirmEndsTheApp() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// Back on the login screen asks for confirmation instead of closing.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定要退出家校通吗？", shadowOf(ask).getMessage().toString());
		// Cancelling neither exits nor finishes the login screen.
		assertFalse(exits(ask.getButton(DialogInterface.BUTTON_NEGATIVE)));
		assertFalse(login.isFinishing());

		SlidingActivity main = AppDriver.signIn("teacher");
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("确定要退出家校通吗？", shadowOf(again).getMessage().toString());
		// On the main screen, confirming ends the process.
		assertTrue(exits(again.getButton(DialogInterface.BUTTON_POSITIVE)));
	}
}
