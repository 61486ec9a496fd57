/*
 * Click handler that passes sending the work message to the activity's sendMessage method.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class WorkMessageSubmitListener implements View.OnClickListener{
	final NewWorkMessageActivity activity;
	
	WorkMessageSubmitListener(NewWorkMessageActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendMessage();
	}
	
}
