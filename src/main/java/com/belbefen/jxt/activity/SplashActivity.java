/*
 * Shows the splash layout without a title bar, records screen metrics through SystemUtils, then
 * starts CheckVersionTask with this activity. What happens after that is up to the task.
 */
package com.belbefen.jxt.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;

import com.belbefen.jxt.R;
import com.belbefen.jxt.util.SystemUtils;

public class SplashActivity extends BaseLoginActivity {

	private CheckVersionTask loadTask;

	boolean updateAvailable = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_activity_layout);

		SystemUtils.initScreenMetrics(this);

		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}

		loadTask = (CheckVersionTask) new CheckVersionTask(this).execute();
	}
}
