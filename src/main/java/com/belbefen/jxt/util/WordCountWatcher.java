/*
 * Each time the watched text changes, this shows in a counter view how many characters remain
 * under maxLength, which is 140 unless given. The counter turns red once the count goes negative
 * and uses the theme's action menu text colour otherwise.
 */
package com.belbefen.jxt.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.belbefen.jxt.R;

public class WordCountWatcher implements TextWatcher {
	private TextView counterView;
	private EditText inputView;
	private Activity activity;
	private int maxLength;

	public WordCountWatcher(TextView counterView, EditText inputView, Activity activity) {
		this.counterView = counterView;
		this.inputView = inputView;
		this.activity = activity;
		this.maxLength = 140;
	}

	public WordCountWatcher(TextView counterView, EditText inputView, Activity activity, int maxLength) {
		this.counterView = counterView;
		this.inputView = inputView;
		this.activity = activity;
		this.maxLength = maxLength;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the whole field rather than s, so the count reflects the full current text: 150
		// characters with a maximum of 140 shows -10 in red.
		int length = inputView.getText().length();
		int wordsRemains = maxLength - length;
		counterView.setText(String.valueOf(wordsRemains));
		if (wordsRemains < 0) {
			counterView.setTextColor(activity.getResources().getColor(R.color.red));
		} else if (wordsRemains >= 0 && wordsRemains <= maxLength) {
			int normalColor = ThemeUtils.getThemeColor(activity, android.R.attr.actionMenuTextColor);
			counterView.setTextColor(normalColor);
		}
	}
}
