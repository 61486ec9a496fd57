/*
 * Shows the login form, prefilled on each start with the username and password held in the
 * application's UserContext. The login button's listener is built during field initialization, and
 * a MessageHandler is created in onCreate. The back key asks for confirmation before exiting
 * instead of closing the screen. The toastEnabled flag follows the lifecycle, taking one AppConfig
 * value while paused and another while resumed.
 */
package com.belbefen.jxt.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.UserContext;
import com.belbefen.jxt.util.AppConfig;
import com.belbefen.jxt.util.SettingsStore;

public class LoginActivity extends UpdateCheckActivity {
	LoginTask loginTask;
	MessageHandler toastHandler = null;
	EditText usernameEdit = null;
	EditText passwordEdit = null;
	private SettingsStore settingsStore;
	private View.OnClickListener loginClickListener = new StartLoginTaskListener(this);

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back key-down is always consumed and replaced by a confirm dialog. The default back
		// handling never runs here, so back can only leave through the dialog's listeners.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_BACK:
				AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(getString(R.string.btn_logout)).setMessage(getString(R.string.confirm_exit, getString(R.string.app_name))).setNegativeButton(R.string.cancel, new IgnoreDialogListener(this)).setPositiveButton(R.string.confirm, new ExitAppDialogListener(this));
				builder.show();
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		settingsStore = SettingsStore.getInstance(this);
		usernameEdit = (EditText) findViewById(R.id.login_username);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		toastHandler = new MessageHandler(this);
		((Button) findViewById(R.id.loginButton)).setOnClickListener(loginClickListener);
	}

	@Override
	protected void onPause() {
		// Assigned before super.onPause, so the base class's onPause already sees the paused
		// value.
		toastEnabled = AppConfig.toastWhenPaused;
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Assigned before super.onResume, so the base class's onResume already sees the resumed
		// value.
		toastEnabled = AppConfig.toastWhenResumed;
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Filled in onStart rather than onCreate, so both fields are reset from UserContext each
		// time the screen becomes visible. This overwrites anything typed before it was hidden.
		UserContext user = getMainApplication().getUserContext();
		usernameEdit.setText(user.getUsername());
		passwordEdit.setText(user.getPassword());
	}

}
