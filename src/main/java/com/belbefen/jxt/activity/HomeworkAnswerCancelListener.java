/*
 * Closes HomeworkAnswerActivity on click, without setting any result here.
 */
package com.belbefen.jxt.activity;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 监听界面中组件的取消按钮
 * 
 */
class HomeworkAnswerCancelListener implements OnClickListener {
	HomeworkAnswerCancelListener(HomeworkAnswerActivity activity) {
		this.activity = activity;
	}

	final HomeworkAnswerActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
