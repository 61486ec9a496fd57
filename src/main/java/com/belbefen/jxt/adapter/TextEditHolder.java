/*
 * Holds one TextEditAdapter row's views plus its current text watcher, kept so the next bind can
 * remove it.
 */
package com.belbefen.jxt.adapter;

import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

class TextEditHolder {
	TextView indexView;
	EditText contentEdit;
	Button deleteButton;
	TextWatcher watcher;
}
