/*
 * Click handler that finishes ParentCheckHomeworkListActivity without setting any result.
 */
package com.belbefen.jxt.activity;

import android.view.View;

class HomeworkListBackListener implements View.OnClickListener{
	final ParentCheckHomeworkListActivity activity;
	
	HomeworkListBackListener(ParentCheckHomeworkListActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
