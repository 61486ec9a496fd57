/*
 * Opens the detail screen for a tapped entry in the activity list: type 1 goes to
 * ActivityPxActivity, type 2 to ActivityZjActivity, and any other type does nothing.
 */
package com.belbefen.jxt.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.belbefen.jxt.activity.ActivityPxActivity;
import com.belbefen.jxt.activity.ActivityZjActivity;
import com.belbefen.jxt.entity.Activity;

class ActivityItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityListFragment outer;
	ActivityItemClickListener(ActivityListFragment fragment) {
		this.outer=fragment;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Activity here is the entity class from com.belbefen.jxt.entity, not the Android
		// Activity, and the item is read from whatever adapter the list holds.
		Activity activity = (Activity) parent.getAdapter().getItem(position);
		if(activity.getActivityType().intValue()==1){
			Intent intent = new Intent(outer.getActivity(), ActivityPxActivity.class);
			intent.putExtra("entityDetail", activity);
			outer.startActivity(intent);
		}else if(activity.getActivityType().intValue()==2){
			Intent intent = new Intent(outer.getActivity(), ActivityZjActivity.class);
			intent.putExtra("entityDetail", activity);
			outer.startActivity(intent);
		}
	}
}
