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
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		
		// The adapter's items must be SmsInteractStudentEntity, or this cast fails.
		SmsInteractStudentEntity smsInteractStudentEntity = (SmsInteractStudentEntity) paramAdapterView
				.getAdapter().getItem(paramInt);

		// Only homework that was already sent can be opened
		if ((smsInteractStudentEntity.getFlag() != null)
				&& (smsInteractStudentEntity.getFlag().intValue() == 1)) {
			Intent localIntent = new Intent(this.activity,
					HomeworkStudentActivity.class);
			// Target id and name come from the list screen, not from the tapped item.
			localIntent.putExtra("targetId", this.activity.targetId);
			localIntent.putExtra("targetName", this.activity.targetName);
			localIntent.putExtra("homeworkId", smsInteractStudentEntity.getDynamicUuid());
			this.activity.startActivity(localIntent);
			return;
		}

		// A null flag or any value other than 1 shows this message instead of opening.
		this.activity.showMessage(this.activity.getString(R.string.homework_issend));
		
	}
	
	final TeacherCheckHomeworkListActivity activity;

}
