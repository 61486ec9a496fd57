/*
 * Saves the no-Wi-Fi image setting whenever its checkbox toggles, then applies it at once through
 * MainApplication using the checkbox's context.
 */
package com.belbefen.jxt.fragment;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.belbefen.jxt.MainApplication;

class ImageNoWifiCheckedChangeListener implements OnCheckedChangeListener {
	final SettingsFragment outer;
	ImageNoWifiCheckedChangeListener(SettingsFragment fragment)
	{
		this.outer=fragment;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MainApplication.preferenceHelper.putBoolean("is_receive_image_nowifi", isChecked);
		MainApplication.applyImageNoWifi(buttonView.getContext());
	}
}
