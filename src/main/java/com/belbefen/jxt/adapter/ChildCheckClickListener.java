/*
 * Toggles one class in GradeExpandableAdapter's data. When the class becomes selected, it also
 * clears every grade whose name differs from the class's since value, then redraws the list so the
 * checkboxes follow the entities.
 */
package com.belbefen.jxt.adapter;

import android.view.View;

import com.belbefen.jxt.entity.GradeEntity;
import com.belbefen.jxt.entity.SchoolClass;

class ChildCheckClickListener implements View.OnClickListener {

	final GradeExpandableAdapter adapter;
	private final int groupPosition;
	private final int childPosition;

	ChildCheckClickListener(GradeExpandableAdapter gradeExpandableAdapter, int groupPosition, int childPosition) {
		adapter = gradeExpandableAdapter;
		this.groupPosition = groupPosition;
		this.childPosition = childPosition;
	}

	@Override
	public void onClick(View v) {
		SchoolClass schoolClass = adapter.getSchoolClass(groupPosition, childPosition);
		boolean selected = !schoolClass.isSelected();
		schoolClass.setSelected(selected);
		// Deselecting a class changes no grade.
		if(selected) {
			// deselect the grades this class does not belong to
			for(GradeEntity g : adapter.gradeList) {
				// Grades are matched by equals on the grade name and since, so the class's own
				// grade keeps its current state.
				if (!g.getGradeName().equals(schoolClass.getSince())) {
					g.setSelected(false);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}
}
