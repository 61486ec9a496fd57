package com.belbefen.jxt.activity;

import android.view.View;

import com.belbefen.jxt.R;

class GoodBadRadioListener implements View.OnClickListener {
	final BehaveListActivity activity;
	GoodBadRadioListener(BehaveListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.radio_good_behave:
				activity.resourceAdapter.setItems(activity.classBehave.getGoodList());
				activity.resourceAdapter.notifyDataSetChanged();
				break;
			case R.id.radio_bad_behave:
				activity.resourceAdapter.setItems(activity.classBehave.getBadList());
				activity.resourceAdapter.notifyDataSetChanged();
				break;
		}
	}
}
