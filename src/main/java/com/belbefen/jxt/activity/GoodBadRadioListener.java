/*
 * Switches the resource grid between the good and the bad behaviour list of the loaded class data,
 * depending on which radio button was clicked. Clicks from any other view id are ignored.
 * classBehaveInfo must be loaded before either radio is used.
 */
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
				activity.resourceAdapter.setResources(activity.classBehaveInfo.getGoodList());
				activity.resourceAdapter.notifyDataSetChanged();
				break;
			case R.id.radio_bad_behave:
				activity.resourceAdapter.setResources(activity.classBehaveInfo.getBadList());
				activity.resourceAdapter.notifyDataSetChanged();
				break;
		}
	}
}
