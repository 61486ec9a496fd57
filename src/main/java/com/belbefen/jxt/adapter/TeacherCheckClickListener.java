/*
 * Toggles a teacher's selection when its checkbox is clicked. In single-select mode it first
 * clears every teacher in every group. It then redraws the list so each checkbox matches its
 * entity's flag.
 */
package com.belbefen.jxt.adapter;

import android.view.View;

import com.belbefen.jxt.entity.GroupEntity;
import com.belbefen.jxt.entity.TeacherEntity;

class TeacherCheckClickListener implements View.OnClickListener {
	final TeacherExpandableAdapter adapter;
	private final int groupPosition;
	private final int childPosition;

	TeacherCheckClickListener(TeacherExpandableAdapter adapter, int groupPosition, int childPosition) {
		this.adapter = adapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	public void onClick(View v) {
		// The new state is taken before clearing. In single-select mode, clicking the selected
		// teacher A gives false and leaves no one selected, while clicking B clears A and selects
		// only B.
		TeacherEntity teacher = adapter.getTeacher(groupPosition, childPosition);
		boolean selected = !teacher.isSelected();
		if (adapter.isSingleSelect()) {
			for (GroupEntity group : adapter.groups) {
				for (TeacherEntity t : group.getTeacherList()) {
					t.setSelected(false);
				}
			}
		}
		teacher.setSelected(selected);
		adapter.notifyDataSetChanged();
	}
}
