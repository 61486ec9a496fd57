/*
 * Opens ChooseTargetTeachersActivity for a result with request code 0. The activity's current
 * selectedTeachers is passed under the "groupList" extra.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class ChooseTeachersClickListener implements View.OnClickListener{
	final NewWorkMessageActivity activity;
	
	ChooseTeachersClickListener(NewWorkMessageActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChooseTargetTeachersActivity.class);
		intent.putExtra("groupList", activity.selectedTeachers);
		activity.startActivityForResult(intent, 0);
	}
	
}
