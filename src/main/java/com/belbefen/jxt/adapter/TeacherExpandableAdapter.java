/*
 * Shows teachers under named groups in an expandable list, each group and teacher with a checkbox
 * bound to its entity's selected flag. The group list is shared by reference with the caller and
 * read directly by TeacherCheckClickListener. That listener changes teacher flags and calls
 * notifyDataSetChanged, so rows rebind from the entities. Single-select mode picks a different
 * group row layout and makes a teacher click clear all other selections.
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
import com.belbefen.jxt.entity.GroupEntity;
import com.belbefen.jxt.entity.TeacherEntity;

import java.util.List;

public class TeacherExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Package-visible so TeacherCheckClickListener can walk every group. setGroups replaces this
	 * reference without triggering a redraw.
	 */
	List<GroupEntity> groups;

	protected Context context;

	private LayoutInflater inflater = null;
	
	private boolean singleSelect;

	public TeacherExpandableAdapter(Context context, List<GroupEntity> allGroups) {
		this.context = context;
		this.groups = allGroups;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public GroupEntity getGroupEntity(int position) {
		return groups.get(position);
	}

	/**
	 * Indexes the group list, then that group's teacher list; neither position is range-checked
	 * here.
	 */
	public TeacherEntity getTeacher(int groupPosition, int childPosition) {
		GroupEntity group = groups.get(groupPosition);
		return group.getTeacherList().get(childPosition);
	}
	
	public void setGroups(List<GroupEntity> groups) {
		this.groups = groups;
	}
	
	public void setSingleSelect(boolean singleSelect) {
		this.singleSelect = singleSelect;
	}
	
	public boolean isSingleSelect() {
		return singleSelect;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getTeacher(groupPosition, childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child and group id is 0, and hasStableIds reports false to match.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.teachers_child_item, null);
		}
		TeacherEntity teacher = getTeacher(groupPosition, childPosition);
		TextView tv = (TextView) convertView.findViewById(R.id.class_item);
		tv.setText(teacher.getName());

		CheckBox chk = (CheckBox) convertView.findViewById(R.id.chk_select_child);
		chk.setChecked(teacher.isSelected());
		// A fresh listener on each bind keeps a recycled checkbox tied to the row it now shows.
		chk.setOnClickListener(new TeacherCheckClickListener(this, groupPosition, childPosition));

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		GroupEntity group = groups.get(groupPosition);
		return group.getTeacherList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getGroupEntity(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The layout is chosen only when a row is inflated. A recycled group view keeps the
			// layout picked at that time, even if singleSelect changes later.
			if (isSingleSelect()) {
				convertView = inflater.inflate(R.layout.single_teacher_group_item, null);
			}
			else {
				convertView = inflater.inflate(R.layout.teachers_group_item, null);
			}
			
		}

		GroupEntity group = getGroupEntity(groupPosition);
		TextView tv = (TextView) convertView.findViewById(R.id.class_item);
		tv.setText(group.getGroupName());

		CheckBox chk = (CheckBox) convertView.findViewById(R.id.chk_select_group);
		chk.setChecked(group.isSelected());
		chk.setOnClickListener(new TeacherGroupCheckClickListener(this, groupPosition));
		// Debug log of each bound group's position and selection, for example "2--true".
		Log.d("view", groupPosition + "--" + group.isSelected());
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
