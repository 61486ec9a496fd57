/*
 * Opens ChooseTargetClassesActivity for a result with request code 0. The activity's current
 * selectedGroups is passed under the "groupList" extra.
 */
package com.belbefen.jxt.activity;

import android.content.Intent;
import android.view.View;

class ChooseClassesClickListener implements View.OnClickListener{
	final NewStudentInteractActivity activity;
	
	ChooseClassesClickListener(NewStudentInteractActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChooseTargetClassesActivity.class);
		intent.putExtra("groupList", activity.selectedGroups);
		activity.startActivityForResult(intent, 0);
	}
}
