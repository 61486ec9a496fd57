/*
 * Lists the classes of a school. Each row has the class name, its head count, and two actions that
 * open the behaviour list or the statistics for that class. Rows hold a ClassViewHolder in their
 * tag, and the action panel is visible only for classes marked selected.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.SchoolClass;

public class SchoolClassAdapter extends BaseListAdapter<SchoolClass> {
    /**
     * Read by both click listeners and sent as the schoolId extra. It is null until a caller
     * assigns it.
     */
    public String schoolId;

    public SchoolClassAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ClassViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.teacher_behave_getclasslist_item, parent, false);
            holder = new ClassViewHolder(this);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_class_name);
            holder.totalView = (TextView) convertView.findViewById(R.id.total);
            holder.behaveView = (TextView) convertView.findViewById(R.id.student_behave);
            holder.statisticView = (TextView) convertView.findViewById(R.id.behave_statistic);
            holder.container = (LinearLayout) convertView.findViewById(R.id.linearlayout);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        } else {
            holder = (ClassViewHolder) convertView.getTag();
        }

        SchoolClass item = items.get(position);
        // For example, a class with a total of 35 shows 总人数：35 人.
        holder.totalView.setText("总人数：" + item.getTotalNum() + " 人");
        if (item.isSelected()) {
            holder.container.setVisibility(View.VISIBLE);
        } else {
            holder.container.setVisibility(View.GONE);
        }
        // New listeners are set on every bind and replace those of the recycled row, so a click
        // targets this row's position.
        holder.behaveView.setOnClickListener(new ClassBehaveClickListener(this, position));
        holder.statisticView.setOnClickListener(new ClassStatisticClickListener(this, position));

        holder.nameView.setText(item.getTargetName());
        return convertView;
    }
}
