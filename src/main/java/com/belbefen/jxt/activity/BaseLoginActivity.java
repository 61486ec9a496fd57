/*
 * Gives subclasses two accessors: the application object as the sign-in manager, and the activity
 * itself as a Context.
 */
package com.belbefen.jxt.activity;

import android.content.Context;

import com.belbefen.jxt.MainApplication;

/**
 * Base of the screens that depend on the sign-in: the splash picks the next screen by it, and the
 * main screen starts push with this activity as its context. Like the login screen, it shows the
 * update prompt when started with "app_update".
 */
public abstract class BaseLoginActivity extends UpdateCheckActivity {

	/**
	 * The application keeps the sign-in state.
	 */
	public MainApplication getLoginManager() {
		// Returns the same object as getMainApplication, under a name meant for sign-in use.
		return getMainApplication();
	}

	public Context getContext() {
		return this;
	}
}
