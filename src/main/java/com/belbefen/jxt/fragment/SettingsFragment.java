/*
 * Settings screen that shows the user's avatar and name, two preference checkboxes and a logout
 * button. The checkbox listeners and LogoutClickListener each hold this fragment. The logout
 * listener and LogoutTask share the package-private logoutTask field, and LogoutTask reports back
 * through showToast.
 */
package com.belbefen.jxt.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.view.CircularImage;

/**
 * 设置
 * 
 */
public class SettingsFragment extends Fragment {
	public ImageButton menuButton;
	private TextView accountNameView;
	private CheckBox pushCheckBox;
	private CheckBox imageNoWifiCheckBox;
	/**
	 * Set by LogoutClickListener to the running task so that a new click can cancel it.
	 */
	LogoutTask logoutTask; 
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.settings_logout_layout, null);

		menuButton = (ImageButton) view.findViewById(R.id.showLeft);
		accountNameView = (TextView) view.findViewById(R.id.account_name);
		CircularImage circularImage = (CircularImage) view.findViewById(R.id.head_view);
		ImageLoader.getInstance().displayImage(MainApplication
				.buildAbsoluteUrl(MainApplication.instance.getUserContext().getUserEntity().getAvatarUrl()),
				circularImage, MainApplication.avatarOptions);
		pushCheckBox = (CheckBox) view.findViewById(R.id.receive_push_message);
		imageNoWifiCheckBox = (CheckBox) view.findViewById(R.id.receive_image_notwifi);
		pushCheckBox.setOnCheckedChangeListener(new PushCheckedChangeListener(this));
		imageNoWifiCheckBox.setOnCheckedChangeListener(new ImageNoWifiCheckedChangeListener(this));
		((Button) view.findViewById(R.id.logout_button)).setOnClickListener(logoutClickListener);
		accountNameView.setText(MainApplication.instance.getUserContext().getUserEntity().getName());
		// Both preferences default to true when unset. The listeners are attached first, so a box
		// switched on here fires its listener and writes the stored value back, and the no-Wi-Fi
		// listener then also runs applyImageNoWifi.
		pushCheckBox.setChecked(MainApplication.preferenceHelper.getBoolean("is_receive_push", true));
		imageNoWifiCheckBox.setChecked(MainApplication.preferenceHelper.getBoolean("is_receive_image_nowifi", true));
		return view;
	}

	/**
	 * Field initializers run when the fragment is constructed, before onCreateView, so this
	 * listener already exists when the logout button is wired above.
	 */
	private OnClickListener logoutClickListener = new LogoutClickListener(this);

	protected void showToast(String message) {
		Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		menuButton.setOnClickListener(new SettingsMenuClickListener(this));
	}

}
