/*
 * Copies each edit of a row's EditText back into the TextEditAdapter item at the position this
 * watcher was made for, so typed text survives row recycling.
 */
package com.belbefen.jxt.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.belbefen.jxt.MainApplication;

class EditTextWatcher implements TextWatcher {
	private final int position;
	final TextEditAdapter adapter;
	
	EditTextWatcher(final TextEditAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void afterTextChanged(Editable s) {
		Log.d(MainApplication.logTag, "afterTextChanged_" + this.position + "---" + s);
		
		// A watcher can outlive a removed row; with 3 items left, position 3 is skipped rather
		// than written.
		if (this.position < adapter.getCount()) {
			adapter.setItem(this.position, s.toString());
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
