/*
 * Moves the homework list back one day from the activity's currentDate. It reloads with scroll
 * mode 1, which clears lastId so paging starts again.
 */
package com.belbefen.jxt.activity;

import android.view.View;

import com.belbefen.jxt.util.DateUtils;

import java.util.Date;

class HomeworkListPrevDayListener implements View.OnClickListener{
	final ParentCheckHomeworkListActivity activity;
	
	HomeworkListPrevDayListener(ParentCheckHomeworkListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Date prevDate = DateUtils.addDays(activity.currentDate, -1);
		activity.loadHomework(1, prevDate);
	}
	
}
