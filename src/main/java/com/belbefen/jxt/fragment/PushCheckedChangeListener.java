/*
 * Stores the receive-push choice whenever its checkbox toggles. Nothing here starts or stops push
 * delivery; it only writes the preference.
 */
package com.belbefen.jxt.fragment;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.belbefen.jxt.MainApplication;

class PushCheckedChangeListener implements OnCheckedChangeListener {
	final SettingsFragment outer;
	PushCheckedChangeListener(SettingsFragment fragment)
	{
		this.outer=fragment;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MainApplication.preferenceHelper.putBoolean("is_receive_push", isChecked);
	}
}
