/*
 * Holds the homework answer screen and forwards each click to its submitAnswer.
 */
package com.belbefen.jxt.activity;

import android.view.View;

/**
 * Every click goes to submitAnswer, with no check on how many images are already present.
 */
class AnswerSubmitListener implements View.OnClickListener {

	HomeworkAnswerActivity activity;

	AnswerSubmitListener(HomeworkAnswerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitAnswer();
	}

}
