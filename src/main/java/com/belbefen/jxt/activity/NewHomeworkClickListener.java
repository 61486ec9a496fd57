/*
 * Opens NewHomeworkActivity for the teacher's school, passing schoolId, and waits for a result
 * with request code 0.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class NewHomeworkClickListener implements View.OnClickListener {


	NewHomeworkClickListener(TeacherCheckHomeworkListActivity checkHomeworkListActivity) {
		this.activity = checkHomeworkListActivity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity,
				NewHomeworkActivity.class);

		intent.putExtra("schoolId", this.activity.schoolId);
		this.activity.startActivityForResult(intent, 0);
	}
	
	final TeacherCheckHomeworkListActivity activity;
	
}
