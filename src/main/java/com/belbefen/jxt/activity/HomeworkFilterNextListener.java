/*
 * Moves the teacher's homework list one day forward by adding one day to the screen's currentDate
 * and reloading the list in mode 1 for that date.
 */
package com.belbefen.jxt.activity;

import android.view.View;

import com.belbefen.jxt.util.DateUtils;

import java.util.Date;

class HomeworkFilterNextListener implements View.OnClickListener {


	HomeworkFilterNextListener(TeacherCheckHomeworkListActivity checkHomeworkListActivity) {
		this.activity = checkHomeworkListActivity;
	}
	
	@Override
	public void onClick(View v) {
		Date nextDate = DateUtils.addDays(this.activity.currentDate,
						1);
		this.activity.loadHomework(1,
				nextDate);
	}
	
	final TeacherCheckHomeworkListActivity activity;
	
}
