/*
 * Shows student answers as rows with a grade label and colour, the student's name and an avatar.
 * The grade text and colour are resource ids supplied by the entity, and the avatar is loaded by
 * UserUtils from the answering user's id.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.SmsInteractStudentEntity;
import com.belbefen.jxt.util.UserUtils;
import com.belbefen.jxt.view.HeadImage;

public class StudentListAdapter extends BaseListAdapter<SmsInteractStudentEntity> {

	public StudentListAdapter(Context context) {
		super(context);
	}

	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
        // A holder is created and tagged only when the view is new.
        if (convertView == null) {
        	StudentListViewHolder holder = new StudentListViewHolder(this);
            convertView = inflater.inflate(R.layout.homework_student_list_item, parent, false);
            holder.levelView = (TextView) convertView.findViewById(R.id.list_item_level);
            holder.nameView = (TextView) convertView.findViewById(R.id.list_item_name);
            holder.headImage = (HeadImage) convertView.findViewById(R.id.list_item_head);
            convertView.setTag(holder);
        }
		
		StudentListViewHolder holder = (StudentListViewHolder) convertView.getTag();
        SmsInteractStudentEntity student = items.get(position);
        // getCorrectGradeString and getCorrectGradeColor return resource ids, so both must name
        // existing resources or the lookup throws.
        holder.levelView.setText(context.getString(student.getCorrectGradeString()));
        holder.levelView.setTextColor(context.getResources().getColor(student.getCorrectGradeColor()));
        holder.nameView.setText(student.getStudentName());
        // Loading is left to UserUtils, keyed by the answering user's id rather than by a URL.
        UserUtils.loadAvatar(student.getAnswerUserId(), holder.headImage);
		return convertView;
	}

}
