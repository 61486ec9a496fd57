/*
 * Cancels the time picker by dismissing the dialog and clearing the activity's reference, leaving
 * startDate and endDate unchanged.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class SelectTimePeriodDismissListener implements View.OnClickListener{
	final SelectTimePeriodActivity activity;
	
	SelectTimePeriodDismissListener(SelectTimePeriodActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickerDialog.dismiss();
    	activity.pickerDialog = null;
	}
	
}
