/*
 * Shows grades as expandable groups with their classes as children. Groups and children are both
 * rendered as a single TextView from the same classes_group_item layout. Group and child lookups
 * index straight into the GradeEntity list and into each grade's class list, with no copying or
 * filtering.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.GradeEntity;
import com.belbefen.jxt.entity.SchoolClass;

import java.util.List;

public class GradeClassExpandableAdapter extends BaseExpandableListAdapter {

    private List<GradeEntity> groups;
    private LayoutInflater inflater;
    protected Context context;

    public GradeClassExpandableAdapter(Context context, List<GradeEntity> groups) {
        this.context = context;
        this.groups = groups;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public GradeEntity getGradeEntity(int groupPosition) {
        return groups.get(groupPosition);
    }

    /**
     * Indexes are used as given, so an out-of-range group or child position throws from List.get.
     */
    public SchoolClass getSchoolClass(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getClassList().get(childPosition);
    }

    /**
     * Replaces the list reference only; it does not call notifyDataSetChanged itself.
     */
    public void setGroups(List<GradeEntity> groups) {
        this.groups = groups;
    }

    public Object getChild(int groupPosition, int childPosition) {
        return getSchoolClass(groupPosition, childPosition);
    }

    /**
     * Every child and every group reports id 0, so ids do not tell rows apart.
     */
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        // The child row reuses the group layout; only the text it receives differs.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.classes_group_item, null);
        }

        SchoolClass schoolClass = getSchoolClass(groupPosition, childPosition);
        TextView textClass = (TextView) convertView
                .findViewById(R.id.class_item);
        textClass.setText(schoolClass.getName());

        return convertView;
    }

    /**
     * Each grade must have a non-null class list, because a null one throws NullPointerException
     * here.
     */
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getClassList().size();
    }

    public Object getGroup(int groupPosition) {
        return getGradeEntity(groupPosition);
    }

    public int getGroupCount() {
        return groups.size();
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.classes_group_item, null);
        }

        GradeEntity grade = getGradeEntity(groupPosition);
        TextView textCategory = (TextView) convertView
                .findViewById(R.id.class_item);
        textCategory.setText(grade.getGradeName());

        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

    /**
     * Every class row is selectable, so child clicks are delivered to the list's child click
     * listener.
     */
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
