/*
 * Opens the per-student pie chart for the tapped statistics row after hiding the list panel.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belbefen.jxt.entity.StudentBeHave;

class StatisticItemClickListener implements AdapterView.OnItemClickListener {
	final BehaveStatisticActivity activity;
	StatisticItemClickListener(BehaveStatisticActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.listLayout.setVisibility(View.GONE);
		
		Intent intent = new Intent(activity, CheckStudentBehavePieChatActivity.class);
		// Reads the row from the adapter the list actually holds, so that adapter must contain
		// StudentBeHave items. The student id is passed as the string extra "targetId".
		StudentBeHave student = (StudentBeHave) parent.getAdapter().getItem(position);
		String key = student.getStuId().toString();
		intent.putExtra("targetId", key);
		activity.startActivity(intent);
	}
}
