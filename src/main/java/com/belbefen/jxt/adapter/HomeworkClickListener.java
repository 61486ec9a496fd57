/*
 * Opens HomeworkAnswerActivity for a homework row, passing the student's name, the homework id,
 * the student id and the whole entity as extras.
 */
package com.belbefen.jxt.adapter;

import android.content.Intent;
import android.view.View;

import com.belbefen.jxt.activity.HomeworkAnswerActivity;
import com.belbefen.jxt.entity.SmsInteractStudentEntity;

class HomeworkClickListener implements View.OnClickListener {
	private final SmsInteractStudentEntity entity;
	
	final HomeworkAdapter adapter;

	HomeworkClickListener(final HomeworkAdapter adapter, final SmsInteractStudentEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, HomeworkAnswerActivity.class);
		intent.putExtra("targetName", entity.getStudentName());
		intent.putExtra("homeworkId", entity.getDynamicUuid());
		intent.putExtra("studentId", entity.getStudentId());
		intent.putExtra("homeworkEntity", entity);
		// Started from the adapter's fragment with request code 0, so that fragment receives the
		// answer screen's result.
		adapter.fragment.startActivityForResult(intent, 0);
	}

}
