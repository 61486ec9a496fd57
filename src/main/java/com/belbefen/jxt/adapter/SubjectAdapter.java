/*
 * Lists subjects with a checkbox each, drawn from the entity's checked flag; SubjectCheckListener
 * flips the flag on click and unchecks the previously selected subject through selectedPosition.
 */
package com.belbefen.jxt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.entity.SubjectEntity;

public class SubjectAdapter extends GenericListAdapter<SubjectEntity> {
	
	/**
	 * Null or -1 means no subject is selected.
	 */
	Integer selectedPosition;

	public SubjectAdapter(Context context) {
		super(context);
	}

	@Override
	public View getItemView(int position, View view, ViewGroup viewGroup) {
		if (view == null) {
			view = inflater.inflate(R.layout.common_child_item, null);
		}
		final SubjectEntity entity = getItem(position);
		TextView titleView = (TextView) view
				.findViewById(R.id.child_item);
		titleView.setText(entity.getName());
		final CheckBox checkView = (CheckBox) view
				.findViewById(R.id.chk_select_child);
		// The checked state and listener are set on every bind, so a recycled row shows the
		// current entity and reports its own position.
		checkView.setChecked(entity.getChecked());
		checkView.setOnClickListener(new SubjectCheckListener(this, position));
		return view;
	}

	public Integer getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	
}
