/*
 * Autocomplete text field whose keyboard can be turned off: onCheckIsTextEditor returns the
 * showKeyboard flag, true by default, and setShowKeyboard changes it.
 */
package com.belbefen.jxt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * 可实现是否弹出输入法的EditText
 */
public class KeyboardControlEditText extends AutoCompleteTextView {
	
	private boolean showKeyboard = true;
	public KeyboardControlEditText(Context context, AttributeSet attrs) {

		super(context, attrs);

	}

	@Override
	public boolean onCheckIsTextEditor() {
		return showKeyboard;
	}
	
	public void setShowKeyboard(boolean showKeyboard) {
		this.showKeyboard = showKeyboard;
	}
	
}
