/*
 * Click handler that closes ActivityPxActivity with RESULT_CANCELED, handing back the intent it
 * was started with as the result data.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class ActivityPxCancelListener implements View.OnClickListener{
	final ActivityPxActivity activity;
	
	ActivityPxCancelListener(ActivityPxActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent returnData = activity.getIntent();
        activity.setResult(Activity.RESULT_CANCELED, returnData);
        activity.finish();
	}
	
}
