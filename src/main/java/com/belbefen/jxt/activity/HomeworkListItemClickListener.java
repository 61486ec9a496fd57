/*
 * Opens HomeworkCheckActivity for a tapped homework row, passing the work's uuid, student id,
 * student name and the whole entity as extras.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belbefen.jxt.entity.SmsInteractStudentEntity;

class HomeworkListItemClickListener implements AdapterView.OnItemClickListener{
	final ParentCheckHomeworkListActivity activity;
	
	HomeworkListItemClickListener(ParentCheckHomeworkListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SmsInteractStudentEntity item = (SmsInteractStudentEntity)parent.getAdapter().getItem(position);
		// Only rows whose flag is exactly 1 react to a tap. The null check comes first because
		// unboxing a null Integer in the comparison would throw.
		if(item.getFlag() != null && item.getFlag() == 1) {
			
			// A state of exactly 1 also blocks opening; a null state or any other value proceeds.
			if(item.getState() != null && item.getState() == 1) {
				return;
			}
			Intent intent = new Intent(activity, HomeworkCheckActivity.class);
			intent.putExtra("homeworkId", item.getDynamicUuid());
			intent.putExtra("studentId", item.getStudentId());
			intent.putExtra("targetName", item.getStudentName());
			intent.putExtra("homeworkEntity", item);
			activity.startActivity(intent);
		}
	}
}
