/*
 * Adapts a list of students. Each row is inflated once and reused through its holder tag, and only
 * the name is bound. The icon view is looked up but never set here.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.SelectTargetInterface;
import com.belbefen.jxt.entity.Student;

/**
 * Shows each student's target name, reusing rows through a StudentHolder tag.
 */
public class ChildListAdapter extends GenericListAdapter<Student> {

	public ChildListAdapter(Context context) {
		super(context);
	}

	/**
	 * 返回itemview
	 */
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {

		StudentHolder holder;

		// A null convertView means there is no row to reuse. Every row this adapter makes gets a
		// StudentHolder tag, so the cast in the else branch holds.
		if (convertView == null) {
			// Passing false leaves the row unattached, because the list view adds it itself.
			convertView = inflater.inflate(R.layout.parentgetchildlist_item, parent, false);

			holder = new StudentHolder(this);

			holder.nameText = (TextView) convertView.findViewById(R.id.txt_parentgetchild_name);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);

			convertView.setTag(holder);
		} else {
			holder = (StudentHolder) convertView.getTag();
		}

		// Student is used through SelectTargetInterface, so only getTargetName is needed here.
		SelectTargetInterface entity =  items.get(position);
		holder.nameText.setText(entity.getTargetName());

		return convertView;
	}
}
