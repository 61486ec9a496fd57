/*
 * Watches the image editor's title field. Only afterTextChanged acts; the other two callbacks are
 * empty.
 */
package com.belbefen.jxt.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks the image editor's input after each change of the title, and enables add-continue only
 * while both the title and the image are present.
 */
class ContentWatcher implements TextWatcher {
	final ActivityPxImageActivity activity;

	ContentWatcher(ActivityPxImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// validateInput returns true on an error; the check is silent here.
		activity.addContinueButton.setEnabled(!activity.validateInput(false));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
