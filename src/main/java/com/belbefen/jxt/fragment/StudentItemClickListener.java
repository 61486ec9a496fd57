/*
 * Opens HomeworkCheckActivity for the tapped student, passing the fragment's homeworkId plus the
 * student's id, name and whole entity. The request goes through the hosting activity with request
 * code 1, so the result is delivered to that activity rather than to the fragment.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.belbefen.jxt.activity.HomeworkCheckActivity;
import com.belbefen.jxt.entity.SmsInteractStudentEntity;

class StudentItemClickListener implements AdapterView.OnItemClickListener{
	
	final HomeworkStudentListFragment fragment;
	
	StudentItemClickListener(HomeworkStudentListFragment hslf){
		fragment = hslf;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item is read from the parent's adapter, whose positions match the position passed
		// in, not from the fragment's adapter field.
		Adapter adapter = parent.getAdapter();
		SmsInteractStudentEntity entity = (SmsInteractStudentEntity)adapter.getItem(position);
		Intent intent = new Intent(fragment.getActivity(),HomeworkCheckActivity.class);
		intent.putExtra("homeworkId", fragment.homeworkId);
		intent.putExtra("studentId", entity.getStudentId());
		intent.putExtra("targetName", entity.getStudentName());
		intent.putExtra("homeworkEntity", entity);
		fragment.getActivity().startActivityForResult(intent, 1);
	}
}
