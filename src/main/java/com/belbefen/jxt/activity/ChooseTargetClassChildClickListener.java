/*
 * Handles a tap on one class in the expandable grade list. It records the tapped group and child
 * positions in the activity's messageDto. It then returns that DTO as the "groupList" extra on the
 * starting Intent with RESULT_FIRST_USER and finishes.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;

class ChooseTargetClassChildClickListener implements
		OnChildClickListener {
	ChooseTargetClassChildClickListener(ChooseTargetClassActivity activity) {
		this.activity = activity;
	}

	final ChooseTargetClassActivity activity;

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		Intent resultIntent = activity.getIntent();
		activity.messageDto.setGroupPosition(groupPosition);
		activity.messageDto.setChildPosition(childPosition);
		resultIntent.putExtra("groupList", activity.messageDto);
		activity.setResult(Activity.RESULT_FIRST_USER, resultIntent);
		activity.finish();
		// Returning false reports the click as unhandled to ExpandableListView; the screen is
		// already finishing at this point.
		return false;
	}
}
