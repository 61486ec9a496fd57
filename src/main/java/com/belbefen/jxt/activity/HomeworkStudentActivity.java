/*
 * Lists the students of one class for one homework under three tabs, each backed by a fragment in
 * the shared student_list container. Only the complete tab's fragment is built in onCreate; the
 * others stay null until first needed. onActivityResult, for example, creates the corrected
 * fragment only if it does not exist yet and otherwise just shows it. hideFragments hides every
 * existing fragment before one is added or shown, so only one is visible at a time. A RESULT_OK
 * result from a child screen moves the selection to the complete or corrected tab.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.fragment.HomeworkGridFragment;
import com.belbefen.jxt.fragment.HomeworkStudentListFragment;

public class HomeworkStudentActivity extends BaseActivity {
	HomeworkGridFragment completeFragment;
	HomeworkGridFragment uncompleteFragment;
	HomeworkStudentListFragment correctedFragment;
	private RadioButton correctedRadio;
	String targetId;
	private String targetName;
	long homeworkId;
	private RadioButton completeRadio;
	public ImageButton backButton;

	/**
	 * Skips fragments that were never created. The caller owns the transaction and must commit it
	 * after adding or showing the fragment it wants visible.
	 */
	void hideFragments(final FragmentTransaction ft) {
		if (completeFragment != null) {
			ft.hide(completeFragment);
		}
		if (uncompleteFragment != null) {
			ft.hide(uncompleteFragment);
		}
		if (correctedFragment != null) {
			ft.hide(correctedFragment);
		}
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 switches to the complete tab, and any other code switches to the
		// corrected tab.
		if (RESULT_OK == resultCode) {
			if (requestCode == 0) {
				// The radio button is checked in code so that the tab row matches the fragment
				// shown. setChecked does not fire the click listener, so the fragment switch is
				// done here as well.
				completeRadio.setChecked(true);
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				hideFragments(ft);
				if (completeFragment == null) {
					completeFragment = new HomeworkGridFragment();
					// Status 2 and the class id match the complete tab built in onCreate.
					completeFragment.status = 2;
					completeFragment.classId = targetId;
					completeFragment.homeworkId = homeworkId;
					ft.add(R.id.student_list, completeFragment);
				} else {
					ft.show(completeFragment);
				}
				// Hiding and then adding or showing happen in one commit, so no two fragments are
				// visible together.
				ft.commit();
			} else {
				correctedRadio.setChecked(true);
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				hideFragments(ft);
				if (correctedFragment == null) {
					// Unlike the grid fragment, the corrected list gets no status value, only the
					// class and homework ids.
					correctedFragment = new HomeworkStudentListFragment();
					correctedFragment.classId = targetId;
					correctedFragment.homeworkId = homeworkId;
					ft.add(R.id.student_list, correctedFragment);
				} else {
					ft.show(correctedFragment);
				}
				ft.commit();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homework_student_main_layout);

		targetId = getIntent().getStringExtra("targetId");
		targetName = getIntent().getStringExtra("targetName");
		// Falls back to 0 when the "homeworkId" extra is absent, and that value is copied into
		// every fragment created later.
		homeworkId = getIntent().getLongExtra("homeworkId", 0);

		TextView headerTitle = (TextView) findViewById(R.id.listTitleMessage);
		headerTitle.setText(R.string.title_homework);

		TextView titleHeader = (TextView) findViewById(R.id.listTitleTargetName);
		titleHeader.setText(targetName);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new CloseActivityListener(this));

		// One listener instance serves all three radio buttons.
		SwitchStudentTabListener tabListener = new SwitchStudentTabListener(this);
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		completeRadio = (RadioButton) findViewById(R.id.radio_complete_homework);
		completeRadio.setOnClickListener(tabListener);
		((RadioButton) findViewById(R.id.radio_uncomplete_homework)).setOnClickListener(tabListener);
		correctedRadio = (RadioButton) findViewById(R.id.radio_corrected_homework);
		correctedRadio.setOnClickListener(tabListener);

		// Only the complete tab starts with a fragment, so onActivityResult's null checks are
		// needed for the other two.
		completeFragment = new HomeworkGridFragment();
		completeFragment.status = 2;
		completeFragment.classId = targetId;
		completeFragment.homeworkId = homeworkId;
		ft.add(R.id.student_list, completeFragment);
		ft.commit();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}
}
