/*
 * Side menu of radio buttons that switches the main content area. onAttach requires the host
 * activity to implement OnMenuSelectedListener. onActivityCreated wires every button to this
 * fragment and hides the entries that do not fit the user's role. Each click is forwarded to the
 * host as the clicked view's id, and radio buttons are also marked checked first.
 */
package com.belbefen.jxt.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.CircularImage;

import java.util.ArrayList;

public class LeftMenuFragment extends Fragment implements OnClickListener {
	/**
	 * One shared no-op listener keeps menuCallback non-null until onAttach replaces it.
	 */
	private static OnMenuSelectedListener defaultMenuCallback = new DefaultMenuSelectedListener();
	public RadioButton newsButton;
	public RadioButton askForLeaveButton;
	public RadioButton contactsButton;
	public RadioButton workMessagesButton;
	public RadioButton studentMessagesButton;
	public RadioButton homeworkButton;
	public RadioButton behaveButton;
	public RadioButton attendanceButton;
	public RadioButton scoreButton;
	public RadioButton substituteButton;
	/**
	 * List that checkButton walks to clear the previous selection before the clicked button is
	 * checked.
	 */
	private final ArrayList<RadioButton> menuButtons = new ArrayList<RadioButton>();
	private int checkedIndex = -1;

	private OnMenuSelectedListener menuCallback = defaultMenuCallback;

	/**
	 * Unchecks the listed buttons, then checks the button with the given id. The id is looked up
	 * in the fragment's view, so this may only run once that view exists.
	 */
	private void checkButton(int viewId) {
		for (RadioButton button : menuButtons) {
			button.setChecked(false);
		}
		RadioButton currButton = (RadioButton) getView().findViewById(viewId);
		currButton.setChecked(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.left, null);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails at attach time if the host cannot receive menu selections, instead of failing on
		// the first click.
		if (!(activity instanceof OnMenuSelectedListener)) {
			throw new IllegalStateException("Activity must implement fragment's callbacks.");
		}

		menuCallback = (OnMenuSelectedListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getView returns the layout inflated in onCreateView, which has already run by this
		// callback, so the lookups below find the buttons.
		View view = getView();

		newsButton = (RadioButton) view.findViewById(R.id.btn_news);
		newsButton.setOnClickListener(this);
		// News starts as the checked entry.
		newsButton.setChecked(true);
		contactsButton = (RadioButton) view.findViewById(R.id.btn_contacts);
		contactsButton.setOnClickListener(this);
		workMessagesButton = (RadioButton) view.findViewById(R.id.btn_work_messages);
		workMessagesButton.setOnClickListener(this);
		studentMessagesButton = (RadioButton) view.findViewById(R.id.btn_student_messages);
		studentMessagesButton.setOnClickListener(this);
		homeworkButton = (RadioButton) view.findViewById(R.id.btn_homework);
		homeworkButton.setOnClickListener(this);
		behaveButton = (RadioButton) view.findViewById(R.id.btn_behave);
		behaveButton.setOnClickListener(this);
		attendanceButton = (RadioButton) view.findViewById(R.id.btn_attendance);
		attendanceButton.setOnClickListener(this);
		scoreButton = (RadioButton) view.findViewById(R.id.btn_score);
		scoreButton.setOnClickListener(this);
		substituteButton = (RadioButton) view.findViewById(R.id.btn_substitute);
		substituteButton.setOnClickListener(this);
		askForLeaveButton = (RadioButton) view.findViewById(R.id.btn_askforleave);
		askForLeaveButton.setOnClickListener(this);
		// Teachers lose attendance and score, and other users lose work messages and substitute.
		// GONE also removes the space the button took.
		if (MainApplication.instance.isTeacher()) {
			attendanceButton.setVisibility(View.GONE);
			scoreButton.setVisibility(View.GONE);
		} else {
			workMessagesButton.setVisibility(View.GONE);
			substituteButton.setVisibility(View.GONE);
		}
		CircularImage iv = (CircularImage) view.findViewById(R.id.head_view);
		// The avatar and the name both come from the current user entity in the application's user
		// context.
		UserUtils.loadAvatar(MainApplication.instance.getUserContext().getUserEntity().getId(), iv);
		TextView userName = (TextView) view.findViewById(R.id.textview_name);
		userName.setText(MainApplication.instance.getUserContext().getUserEntity().getName());
		LinearLayout settingsLayout = (LinearLayout) view.findViewById(R.id.setting);
		ImageButton settingsButton = (ImageButton) view.findViewById(R.id.btnSettings);
		// The settings icon and its surrounding layout both forward their own ids without changing
		// any checked state, so the host must handle either id.
		settingsButton.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		if (v instanceof RadioButton) {
			checkButton(v.getId());
		}
		menuCallback.onMenuItemSelected(v.getId());
	}

	/**
	 * Behaves the same as onClick and is public so it can be called with a view directly.
	 */
	public void radioButtonClick(View v) {
		if (v instanceof RadioButton) {
			checkButton(v.getId());
		}
		menuCallback.onMenuItemSelected(v.getId());
	}
}
