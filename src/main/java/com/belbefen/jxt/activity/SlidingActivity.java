/*
 * Main screen: a SlidingMenu with a left menu pane and a center content pane, each filled by a
 * support fragment. Every menu choice, whether from LeftMenuFragment through
 * OnMenuSelectedListener or from radioButtonClick, goes through onMenuItemSelected. That method
 * clears the "LISTFRAGMENT" back stack, swaps the center fragment by item id and user role, and
 * slides the center pane into view. onCreate starts Baidu push and builds the panes. onResume
 * turns a "push_type" extra into the matching menu selection. Back key presses open an exit
 * confirmation instead of leaving.
 */
package com.belbefen.jxt.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.android.pushservice.PushManager;
import com.belbefen.jxt.MainApplication;
import com.belbefen.jxt.R;
import com.belbefen.jxt.fragment.AskForLeaveListFragment;
import com.belbefen.jxt.fragment.AttendanceListFragment;
import com.belbefen.jxt.fragment.BehaveClassListFragment;
import com.belbefen.jxt.fragment.BehaveDetailFragment;
import com.belbefen.jxt.fragment.ChildBehaveFragment;
import com.belbefen.jxt.fragment.ContactsFragment;
import com.belbefen.jxt.fragment.DynamicListFragment;
import com.belbefen.jxt.fragment.ActivityListFragment;
import com.belbefen.jxt.fragment.HomeworkFragment;
import com.belbefen.jxt.fragment.HomeworkTargetFragment;
import com.belbefen.jxt.fragment.LeftMenuFragment;
import com.belbefen.jxt.fragment.OnMenuSelectedListener;
import com.belbefen.jxt.fragment.ScoreListFragment;
import com.belbefen.jxt.fragment.SettingsFragment;
import com.belbefen.jxt.fragment.StudentMessageFragment;
import com.belbefen.jxt.fragment.SubstituteFragment;
import com.belbefen.jxt.fragment.WorkMessageFragment;
import com.belbefen.jxt.util.BindUtils;
import com.belbefen.jxt.view.SlidingMenu;

public class SlidingActivity extends BaseLoginActivity implements OnMenuSelectedListener {

	SlidingMenu slidingMenu;
	/**
	 * Kept as a field so onResume can check the matching menu button after navigating from a push
	 * notification.
	 */
	LeftMenuFragment leftMenuFragment;

	private void initSlidingMenu() {
		// 装载左、右及中间布局文件
		slidingMenu = (SlidingMenu) findViewById(R.id.slidingMenu);
		// Left, right and center layouts are inflated without a parent and handed to the
		// SlidingMenu. The fragment transaction below fills left_frame and center_frame inside
		// them.
		slidingMenu.setLeftView(getLayoutInflater().inflate(R.layout.left_frame, null));
		slidingMenu.setRightView(getLayoutInflater().inflate(R.layout.right_frame, null));
		slidingMenu.setCenterView(getLayoutInflater().inflate(R.layout.center_frame, null));

		// 通过fragmentManager更新中间内容的fragment
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		leftMenuFragment = new LeftMenuFragment();
		ft.replace(R.id.left_frame, leftMenuFragment);

		// 默认显示的中间内容
		DynamicListFragment fragment = new DynamicListFragment();
		ft.replace(R.id.center_frame, fragment);
		// A single commit installs both the left menu and the default news list in the center.
		ft.commit();
	}

	@Override
	public void onMenuItemSelected(int itemId) {
		// 切换界面时清除LISTFRAGMENT回退栈
		getSupportFragmentManager().popBackStack("LISTFRAGMENT", FragmentManager.POP_BACK_STACK_INCLUSIVE);
		// Each selection gets a fresh transaction, and each case commits it once. An unknown id
		// commits nothing but still slides the center pane into view.
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

		switch (itemId) {
		case R.id.btn_news:

			DynamicListFragment dynamicListFragment = new DynamicListFragment();
			ft.replace(R.id.center_frame, dynamicListFragment).commit();

			break;
		case R.id.btn_contacts:
			ContactsFragment contactsFragment = new ContactsFragment();
			ft.replace(R.id.center_frame, contactsFragment).commit();
			break;
		case R.id.btn_activity:
			ActivityListFragment activityListFragment = new ActivityListFragment();
			ft.replace(R.id.center_frame, activityListFragment).commit();

			break;
		case R.id.btn_behave:
			// Role decides the behaviour screen: teachers get the class list, students get their
			// own detail, and any other user gets the child view.
			if (MainApplication.instance.isTeacher()) {
				BehaveClassListFragment fragment = new BehaveClassListFragment();
				ft.replace(R.id.center_frame, fragment).commit();
			} else if (MainApplication.instance.isStudent()) {
				BehaveDetailFragment behaveDetailFragment = new BehaveDetailFragment();
				ft.replace(R.id.center_frame, behaveDetailFragment).commit();
			} else {
				ChildBehaveFragment childBehaveFragment = new ChildBehaveFragment();
				ft.replace(R.id.center_frame, childBehaveFragment).commit();
			}
			break;
		case R.id.btn_homework:
			// Students get their homework list; every other role gets the homework target screen.
			if (MainApplication.instance.isStudent()) {
				HomeworkFragment homeworkFragment = new HomeworkFragment();
				ft.replace(R.id.center_frame, homeworkFragment).commit();

			} else {
				HomeworkTargetFragment homeworkTargetFragment = new HomeworkTargetFragment();
				ft.replace(R.id.center_frame, homeworkTargetFragment).commit();
			}
			break;
		case R.id.btn_score:
			ScoreListFragment scoreListFragment = new ScoreListFragment();
			ft.replace(R.id.center_frame, scoreListFragment).commit();
			break;
		case R.id.btn_work_messages:
			WorkMessageFragment workMessageFragment = new WorkMessageFragment();
			ft.replace(R.id.center_frame, workMessageFragment).commit();
			break;
		case R.id.btn_student_messages:
			StudentMessageFragment studentMessageFragment = new StudentMessageFragment();
			ft.replace(R.id.center_frame, studentMessageFragment).commit();
			break;
		case R.id.btn_substitute:
			SubstituteFragment substituteFragment = new SubstituteFragment();
			ft.replace(R.id.center_frame, substituteFragment).commit();
			break;
		case R.id.btn_askforleave:
			AskForLeaveListFragment askForLeaveListFragment = new AskForLeaveListFragment();
			ft.replace(R.id.center_frame, askForLeaveListFragment).commit();
			break;
		case R.id.btn_attendance:
			AttendanceListFragment attendanceListFragment = new AttendanceListFragment();
			ft.replace(R.id.center_frame, attendanceListFragment).commit();
			break;
		// Both settings ids open the same settings fragment.
		case R.id.setting: {
			SettingsFragment settingsFragment = new SettingsFragment();
			ft.replace(R.id.center_frame, settingsFragment).commit();
			break;
		}
		case R.id.btnSettings: {
			SettingsFragment settingsFragment = new SettingsFragment();
			ft.replace(R.id.center_frame, settingsFragment).commit();
			break;
		}
		default:
			break;
		}
		slidingMenu.showCenterView();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the press-down of Back is handled here. It shows a logout-style confirmation and
		// returns true to consume the event. All other keys and actions go to the default
		// dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				// Each Back press builds a new dialog. Its two buttons are handled by listener
				// classes that receive this activity.
				new AlertDialog.Builder(this).setTitle(getString(R.string.btn_logout))
						.setMessage(getString(R.string.confirm_exit, getString(R.string.app_name)))
						.setNegativeButton(R.string.cancel, new SlidingDialogCancelListener(this))
						.setPositiveButton(R.string.confirm, new SlidingExitDialogListener(this)).show();
			} else {
				return super.dispatchKeyEvent(event);
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	public void showLeftMenu() {
		slidingMenu.showLeftView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// 启动百度推送服务
		PushManager.startWork(getContext(), 0,
				BindUtils.readMetaData(this, "api_key"));

		// Must follow setContentView, because initSlidingMenu looks up R.id.slidingMenu in that
		// layout.
		initSlidingMenu();
		// 绑定当前的activity
		MainApplication.currentActivity = this;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 通过推送通知进入时跳转到对应界面: push_type 1 家校留言, 2 作业, 4 成绩, 5 校内留言, 6/7/8 考勤
		Intent intent = getIntent();
		// The extra is a string parsed with Integer.parseInt, so non-numeric text throws
		// NumberFormatException. Example: "6", "7" and "8" all open attendance. A value such as
		// "3" matches no case, but the extra is still removed.
		if (intent.getStringExtra("push_type") != null) {
			int pushType = Integer.parseInt(intent.getStringExtra("push_type"));
			switch (pushType) {
			case 1:
				onMenuItemSelected(R.id.btn_student_messages);
				// Each case also checks the matching left-menu button so the menu highlight agrees
				// with the content shown.
				leftMenuFragment.studentMessagesButton.setChecked(true);
				break;
			case 2:
				onMenuItemSelected(R.id.btn_homework);
				leftMenuFragment.homeworkButton.setChecked(true);
				break;
			case 4:
				onMenuItemSelected(R.id.btn_score);
				leftMenuFragment.scoreButton.setChecked(true);
				break;
			case 5:
				onMenuItemSelected(R.id.btn_work_messages);
				leftMenuFragment.workMessagesButton.setChecked(true);
				break;
			case 6:
				onMenuItemSelected(R.id.btn_attendance);
				leftMenuFragment.attendanceButton.setChecked(true);
				break;
			case 7:
				onMenuItemSelected(R.id.btn_attendance);
				leftMenuFragment.attendanceButton.setChecked(true);
				break;
			case 8:
				onMenuItemSelected(R.id.btn_attendance);
				leftMenuFragment.attendanceButton.setChecked(true);
				break;
			default:
				break;
			}

			// Removing the extra stops a later onResume on the same intent from navigating again.
			intent.removeExtra("push_type");
		}
	}

	/**
	 * Forwards the clicked view's id, so radio button ids must match the cases in
	 * onMenuItemSelected.
	 */
	public void radioButtonClick(View v) {
		onMenuItemSelected(v.getId());
	}

}
