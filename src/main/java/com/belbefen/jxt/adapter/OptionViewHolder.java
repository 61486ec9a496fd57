/*
 * Caches the label and the selected-tick icon of one SingleChoiceAdapter row.
 */
package com.belbefen.jxt.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class OptionViewHolder {
	TextView textView;
	ImageView selectedIcon;
}
