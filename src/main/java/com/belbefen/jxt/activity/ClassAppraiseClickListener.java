/*
 * Opens the appraisal panel for the whole class: it shows the good-behaviour resources with the
 * good radio checked. It also rebinds the grid so that a tap sends a class appraisal rather than a
 * student appraisal.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class ClassAppraiseClickListener implements View.OnClickListener {
	final BehaveListActivity activity;
	ClassAppraiseClickListener(BehaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.resourceAdapter.setResources(activity.classBehaveInfo.getGoodList());
		activity.resourceAdapter.notifyDataSetChanged();
		activity.buttonLayout.setVisibility(View.VISIBLE);
		
		activity.badRadio.setChecked(false);
		activity.goodRadio.setChecked(true);
		
		activity.imageGridView.setOnItemClickListener(new ClassResourceItemClickListener(this));
	}
}
