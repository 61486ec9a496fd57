/*
 * Shows the target name of each item in a simple row, reusing a holder stored in the row's tag.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.SelectTargetInterface;

public class HomeworkTargetAdapter extends GenericListAdapter {

	public HomeworkTargetAdapter(Context context) {
		super(context);
	}

	/**
	 * 返回itemview
	 */
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {

		HomeworkTargetHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.homework_target_item, parent, false);

			holder = new HomeworkTargetHolder(this);

			holder.nameText = (TextView) convertView.findViewById(R.id.target_list_item_name);
			holder.icon = (ImageView) convertView.findViewById(R.id.imageView1);

			convertView.setTag(holder);
		} else {
			holder = (HomeworkTargetHolder) convertView.getTag();
		}

		// The adapter uses the raw GenericListAdapter type, so items are plain objects. Every item
		// must implement SelectTargetInterface, or this cast throws ClassCastException.
		SelectTargetInterface entity = (SelectTargetInterface) items.get(position);
		holder.nameText.setText(entity.getTargetName());

		return convertView;
	}
}
