/*
 * Click handler that passes submission of the new student interaction to the activity's
 * sendMessage method.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class NewStudentInteractSubmitListener implements View.OnClickListener{
	final NewStudentInteractActivity activity;
	
	NewStudentInteractSubmitListener(NewStudentInteractActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendMessage();
	}
}
