package com.belbefen.jxt.activity;

import android.view.View;

class ClassAppraiseClickListener implements View.OnClickListener {
	final BehaveListActivity activity;
	ClassAppraiseClickListener(BehaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.resourceAdapter.setItems(activity.classBehave.getGoodList());
		activity.resourceAdapter.notifyDataSetChanged();
		activity.detailPanel.setVisibility(View.VISIBLE);
		
		activity.classRadio.setChecked(false);
		activity.studentRadio.setChecked(true);
		
		activity.listView.setOnItemClickListener(new ClassResourceItemClickListener(this));
	}
}
