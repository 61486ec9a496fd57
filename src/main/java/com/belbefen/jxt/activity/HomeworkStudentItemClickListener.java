/*
 * Handles taps on the teacher's homework list. An item whose flag is 1 opens
 * HomeworkStudentActivity with the class target's id and name, plus the item's dynamicUuid as
 * homeworkId. Any other item, including one with a null flag, only shows the homework_issend
 * message.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.SmsInteractStudentEntity;

class HomeworkStudentItemClickListener implements AdapterView.OnItemClickListener {

	HomeworkStudentItemClickListener(TeacherCheckHomeworkListActivity checkHomeworkListActivity) {
		this.activity = checkHomeworkListActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		
		// The cast requires the adapter to hold SmsInteractStudentEntity items.
		SmsInteractStudentEntity item = (SmsInteractStudentEntity) parent
				.getAdapter().getItem(position);

		// Only homework that was already sent can be opened
		if ((item.getFlag() != null)
				&& (item.getFlag().intValue() == 1)) {
			Intent intent = new Intent(this.activity,
					HomeworkStudentActivity.class);
			intent.putExtra("targetId", this.activity.targetId);
			intent.putExtra("targetName", this.activity.targetName);
			intent.putExtra("homeworkId", item.getDynamicUuid());
			this.activity.startActivity(intent);
			// Returning here keeps the message below from showing after navigation.
			return;
		}

		this.activity.showMessage(this.activity.getString(R.string.homework_issend));
		
	}
	
	final TeacherCheckHomeworkListActivity activity;

}
