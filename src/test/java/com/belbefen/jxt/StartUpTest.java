package com.belbefen.jxt;

import static org.junit.Assert.assertTrue;

import com.belbefen.jxt.activity.LoginActivity;
import com.belbefen.jxt.activity.SplashActivity;
import com.belbefen.jxt.activity.WhatsNewWelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.reset();
	}

	@Test
	public void firstStartShowsTheWelcomePages() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AppDriver.next(splash, WhatsNewWelcomeActivity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void laterStartWithoutSignInShowsLogin() {
		MainApplication.preferenceHelper.putBoolean("auth_is_new_install", false);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AppDriver.next(splash, LoginActivity.class);
	}
}
