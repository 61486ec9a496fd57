/*
 * Confirms the teacher choice. When teacherDto exists and reports a selected teacher, it returns
 * the DTO as "groupList" with RESULT_FIRST_USER and finishes. Otherwise the screen stays open and
 * shows a toast from msg_no_select formatted with word_teacher.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.belbefen.jxt.R;

class ChooseTargetTeachersConfirmListener implements OnClickListener {
	ChooseTargetTeachersConfirmListener(ChooseTargetTeachersActivity activity) {
		this.activity = activity;
	}

	final ChooseTargetTeachersActivity activity;

	@Override
	public void onClick(View v) {
		// ChooseTargetTeachersLoadTask creates teacherDto only for a non-empty group list, hence
		// the null check before asking for a selection.
		if (activity.teacherDto != null
				&& activity.teacherDto.hasSelectedTeacher()) {
			Intent resultIntent = activity.getIntent();
			resultIntent.putExtra("groupList", activity.teacherDto);
			activity.setResult(Activity.RESULT_FIRST_USER, resultIntent);
			activity.finish();
		} else {
			activity.showToast(activity.getString(R.string.msg_no_select,
					activity.getString(R.string.word_teacher)));
		}
	}
}
