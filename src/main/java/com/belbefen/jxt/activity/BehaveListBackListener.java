package com.belbefen.jxt.activity;

import android.view.View;

class BehaveListBackListener implements View.OnClickListener {
	final BehaveListActivity activity;
	BehaveListBackListener(BehaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.detailPanel.getVisibility() == View.GONE) {
			activity.finish();
		}
		else {
			activity.detailPanel.setVisibility(View.GONE);
		}
	}
}
