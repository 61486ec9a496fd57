/*
 * Confirms the time picker dialog. The picked date is stored as startDate when pickerType is 1,
 * otherwise as endDate. It is then written to the given TextView, and the dialog is dismissed and
 * its reference cleared.
 */
package com.belbefen.jxt.activity;

import android.view.View;
import android.widget.TextView;

import com.belbefen.jxt.util.DateUtils;

class SelectTimePeriodConfirmListener implements View.OnClickListener{
	final SelectTimePeriodActivity activity;
	private final TextView textView;
	
	SelectTimePeriodConfirmListener(SelectTimePeriodActivity activity, TextView textView){
		this.activity = activity;
		this.textView = textView;
	}

	@Override
	public void onClick(View v) {
		// isShowAll only chooses the display format: full date-time through formatDateTime,
		// otherwise date only as yyyy-MM-dd. The stored Date is the same either way.
		if(activity.isShowAll) {
        	if(activity.pickerType == 1) {
        		activity.startDate = activity.timePicker.getDate();
        	} else {
        		activity.endDate = activity.timePicker.getDate();
        	}
        	textView.setText(DateUtils.formatDateTime(activity.timePicker.getDate()));
        } else {
        	if(activity.pickerType == 1) {
        		activity.startDate = activity.timePicker.getDate();
        	} else {
        		activity.endDate = activity.timePicker.getDate();
        	}
        	textView.setText(DateUtils.formatDate(activity.timePicker.getDate(), "yyyy-MM-dd"));
        }
    	activity.pickerDialog.dismiss();
    	activity.pickerDialog = null;
	}
	
}
