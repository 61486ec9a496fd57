/*
 * Starts a logout on click. It first cancels any logout still running, then stores the new task in
 * the fragment's logoutTask field so the next click can find it.
 */
package com.belbefen.jxt.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;

class LogoutClickListener implements OnClickListener {
	final SettingsFragment outer;
	LogoutClickListener(SettingsFragment fragment)
	{
		this.outer=fragment;
	}
	@Override
	public void onClick(View v) {
		if (outer.logoutTask != null && outer.logoutTask.getStatus() != AsyncTask.Status.FINISHED) {
			outer.logoutTask.cancel(true);
		}
		outer.logoutTask = (LogoutTask) new LogoutTask(outer).execute();
	}
}
