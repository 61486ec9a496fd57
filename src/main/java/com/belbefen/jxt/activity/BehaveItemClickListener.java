/*
 * When a student row is tapped, it remembers that student as the appraisal target. It then resets
 * the resource grid to the good-behaviour list with the good radio checked and shows the button
 * panel.
 */
package com.belbefen.jxt.activity;

import android.view.View;
import android.widget.AdapterView;

/*点击学生显示评价面板*/
class BehaveItemClickListener implements AdapterView.OnItemClickListener {
	final BehaveListActivity activity;
	BehaveItemClickListener(BehaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.studentBeHave = activity.behaveAdapter.getItem(position);
		activity.resourceAdapter.setResources(activity.classBehaveInfo.getGoodList());
		activity.badRadio.setChecked(false);
		activity.goodRadio.setChecked(true);
		activity.resourceAdapter.notifyDataSetChanged();
		activity.buttonLayout.setVisibility(View.VISIBLE);
				
		// A new grid listener is bound on every row tap, so later grid taps appraise the student
		// stored in studentBeHave.
		activity.imageGridView.setOnItemClickListener(new ResourceItemClickListener(this));
	}
	
}
