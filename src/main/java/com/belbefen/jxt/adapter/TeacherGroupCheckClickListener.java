/*
 * Bound to one group position of the teacher expandable list. It flips that group's selected flag,
 * copies the result to its teachers and refreshes the list.
 */
package com.belbefen.jxt.adapter;

import android.util.Log;
import android.view.View;

import com.belbefen.jxt.entity.GroupEntity;
import com.belbefen.jxt.entity.TeacherEntity;

/**
 * Toggles a whole group. The new group state is copied to every teacher in it, whatever
 * single-select is set to.
 */
class TeacherGroupCheckClickListener implements View.OnClickListener {
	final TeacherExpandableAdapter adapter;
	private final int position;

	TeacherGroupCheckClickListener(TeacherExpandableAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	public void onClick(View v) {
		GroupEntity group = adapter.getGroupEntity(position);
		// The current state is read once. For example, a selected group becomes unselected
		// together with all its teachers, including any that were picked on their own.
		boolean selected = !group.isSelected();
		group.setSelected(selected);
		for (TeacherEntity teacher : group.getTeacherList()) {
			teacher.setSelected(selected);
		}
		Log.d("checkchanged", position + "--" + group.isSelected());
		// Redraws so the children's checkboxes show the copied state.
		adapter.notifyDataSetChanged();
	}
}
