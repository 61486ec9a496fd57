/*
 * Switches the homework student screen between three tabs by showing one fragment in the
 * student_list container. Each click opens a transaction and passes it to the activity's
 * hideFragments. It then either creates the tab's fragment on first use, stores it on the activity
 * and adds it, or shows the stored instance. The transaction is committed at the end. Because the
 * instances are kept on the activity, each tab's fragment is built once and then reused.
 */
package com.belbefen.jxt.activity;

import android.view.View;

import com.belbefen.jxt.R;
import com.belbefen.jxt.fragment.HomeworkGridFragment;
import com.belbefen.jxt.fragment.HomeworkStudentListFragment;

class SwitchStudentTabListener implements View.OnClickListener {

	HomeworkStudentActivity activity;

	SwitchStudentTabListener(HomeworkStudentActivity activity) {
		this.activity = activity;
	}

	public void onClick(final View view) {
		// hideFragments works on this same transaction before the chosen fragment is added or
		// shown, so all the changes apply in one commit.
		android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		activity.hideFragments(transaction);
		// A view id outside the three cases adds or shows nothing, but the transaction is still
		// committed with whatever hideFragments put into it.
		switch (view.getId()) {

			case R.id.radio_complete_homework:
				if (activity.completeFragment == null) {
					activity.completeFragment = new HomeworkGridFragment();
					// completeFragment gets status 2 and uncompleteFragment gets status 1. Both
					// share the same classId and homeworkId.
					activity.completeFragment.status = 2;
					activity.completeFragment.classId = activity.targetId;
					activity.completeFragment.homeworkId = activity.homeworkId;
					// The fragment is added only on first selection; later clicks take the else
					// branch and show the same instance, so its state is kept.
					transaction.add(R.id.student_list, activity.completeFragment);
				} else {
					transaction.show(activity.completeFragment);
				}
				break;

			case R.id.radio_uncomplete_homework:
				if (activity.uncompleteFragment == null) {
					activity.uncompleteFragment = new HomeworkGridFragment();
					activity.uncompleteFragment.status = 1;
					activity.uncompleteFragment.classId = activity.targetId;
					activity.uncompleteFragment.homeworkId = activity.homeworkId;
					transaction.add(R.id.student_list, activity.uncompleteFragment);
				} else {
					transaction.show(activity.uncompleteFragment);
				}
				break;

			// The corrected tab uses a different fragment type that gets no status value, only
			// classId and homeworkId, both copied from the activity.
			case R.id.radio_corrected_homework:
				if (activity.correctedFragment == null) {
					activity.correctedFragment = new HomeworkStudentListFragment();
					activity.correctedFragment.classId = activity.targetId;
					activity.correctedFragment.homeworkId = activity.homeworkId;
					transaction.add(R.id.student_list, activity.correctedFragment);
				} else {
					transaction.show(activity.correctedFragment);
				}
				break;
		}

		transaction.commit();
	}

}
