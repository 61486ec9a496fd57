/*
 * A two-level list with grades as groups and their classes as children, each row carrying a
 * checkbox bound to the entity's selected flag. GroupCheckClickListener and
 * ChildCheckClickListener change those flags and call notifyDataSetChanged. Checkbox state
 * therefore always comes from the entities, never from the widgets.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.GradeEntity;
import com.belbefen.jxt.entity.SchoolClass;

import java.util.List;

public class GradeExpandableAdapter extends BaseExpandableListAdapter {

	protected Context context;
	/**
	 * Package-private so that ChildCheckClickListener can walk every grade.
	 */
	List<GradeEntity> gradeList;
	private LayoutInflater inflater;

	public GradeExpandableAdapter(Context context, List<GradeEntity> grades) {
		this.context = context;
		gradeList = grades;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public GradeEntity getGrade(int groupPosition) {
		return gradeList.get(groupPosition);
	}
	
	public SchoolClass getSchoolClass(int groupPosition, int childPosition) {
		return gradeList.get(groupPosition).getClassList().get(childPosition);
	}

	/**
	 * Replaces the list without notifying; the caller must refresh the view.
	 */
	public void setGrades(List<GradeEntity> gradeList) {
		this.gradeList = gradeList;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getSchoolClass(groupPosition, childPosition);
	}

	@Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

	@Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_child_item, null);
        }
        SchoolClass schoolClass = getSchoolClass(groupPosition, childPosition);
		TextView textView = (TextView) convertView.findViewById(R.id.child_item);
		// Joins since, "级" and the name, so since "2012" with name "A" shows "2012级A".
		textView.setText(schoolClass.getSince() + "级" + schoolClass.getName());
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.chk_select_child);
		// setChecked does not fire the click listener, so binding never toggles the entity.
		checkBox.setChecked(schoolClass.isSelected());

		checkBox.setOnClickListener(new ChildCheckClickListener(this, groupPosition, childPosition));
        return convertView;
    }

	@Override
    public int getChildrenCount(int groupPosition) {
        return gradeList.get(groupPosition).getClassList().size();
    }

	@Override
    public Object getGroup(int groupPosition) {
        return getGrade(groupPosition);
    }

	@Override
    public int getGroupCount() {
        return gradeList.size();
    }

	@Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

	@Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.common_group_item, null);
        }
        GradeEntity gradeEntity = getGrade(groupPosition);
		TextView textView = (TextView) convertView.findViewById(R.id.group_item);
		// Shows the grade name followed by a fixed suffix.
		textView.setText(gradeEntity.getGradeName() + "级  年级组");
		CheckBox cb = (CheckBox) convertView.findViewById(R.id.chk_select_group);
		cb.setChecked(gradeEntity.isSelected());
		cb.setOnClickListener(new GroupCheckClickListener(this, groupPosition));
		Log.d("view", groupPosition + "--" + gradeEntity.isSelected());
        return convertView;
	}

	@Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every class row can be selected.
        return true;
    }
}
