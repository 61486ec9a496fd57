/*
 * Connects text edits to the fragment's adapter filter; only the after-change callback does any
 * work.
 */
package com.belbefen.jxt.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Narrows the contact list to the names that contain the typed text.
 */
class ContactSearchWatcher implements TextWatcher {
	final ContactsFragment fragment;

	ContactSearchWatcher(ContactsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Called once per edit with the whole current text rather than just the change, so each
		// edit filters the list afresh.
		fragment.adapter.getFilter().filter(s);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
