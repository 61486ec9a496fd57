/*
 * Starts a new login task on each click. It first cancels, with interruption, any earlier task
 * that is still pending or running, then stores the new task on the activity.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.view.View;

class StartLoginTaskListener implements View.OnClickListener {

	LoginActivity activity;

	StartLoginTaskListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// In case previous login task is running, cancel it.
		if (activity.loginTask != null
				&& activity.loginTask.getStatus() != AsyncTask.Status.FINISHED) {
			activity.loginTask.cancel(true);
		}
		activity.loginTask = (LoginTask) new LoginTask(activity)
				.execute(new Void[] {});
	}

}
