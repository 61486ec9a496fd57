/*
 * Flips one grade's selected flag and redraws the list. Unlike a class click, it changes neither
 * the grade's classes nor the other grades.
 */
package com.belbefen.jxt.adapter;

import android.util.Log;
import android.view.View;

import com.belbefen.jxt.entity.GradeEntity;

class GroupCheckClickListener implements View.OnClickListener {

	final GradeExpandableAdapter adapter;
	private final int groupPosition;

	GroupCheckClickListener(GradeExpandableAdapter gradeExpandableAdapter, int groupPosition) {
		adapter = gradeExpandableAdapter;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onClick(View v) {
		GradeEntity grade = adapter.getGrade(groupPosition);
		grade.setSelected(!grade.isSelected());
		Log.d("checkchanged", groupPosition + "--" + grade.isSelected());
		adapter.notifyDataSetChanged();
	}

}
