/*
 * Compound widget that inflates a layout holding a CircularImage icon and a status TextView.
 * Colour, text and text size come from the statusColor, statusText and statusTextSize attributes,
 * defaulting to green and 18 px, or later from setStyle. Both paths end in applyStyle, which fills
 * the icon with the colour and sets the text.
 */
package com.belbefen.jxt.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbefen.jxt.R;

public class CircularStatusButtonView extends LinearLayout {

	private CircularImage iconView;

	private TextView textView;

	public CircularStatusButtonView(Context context) {
		this(context, null);
	}

	
	/**
	 * Inflates the layout and looks up iconView and textView, which setStyle needs. The
	 * one-argument constructor comes here too.
	 */
	public CircularStatusButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.circular_status_layout, this);

		iconView = (CircularImage) this.findViewById(R.id.circul_image_view);
		textView = (TextView) this.findViewById(R.id.status_text);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CircularStatusButtonView);
		int color = a.getColor(R.styleable.CircularStatusButtonView_statusColor, Color.GREEN);
		String text = a.getString(R.styleable.CircularStatusButtonView_statusText);
		float textSize = a.getDimension(R.styleable.CircularStatusButtonView_statusTextSize, 18.0f);
		a.recycle();

		applyStyle(text, color, textSize);

	}

	/**
	 * The pressed state is added before the empty state set, because a StateListDrawable uses the
	 * first entry that matches and an empty set matches every state. So the icon turns half_gray
	 * while pressed and shows the given colour otherwise.
	 */
	private void applyStyle(String text, int color, float textSize) {
		StateListDrawable states = new StateListDrawable();

		ColorDrawable normal = new ColorDrawable(color);
		ColorDrawable pressed = new ColorDrawable(getResources().getColor(
				R.color.half_gray));

		states.addState(new int[] { android.R.attr.state_pressed }, pressed);

		states.addState(new int[] {}, normal);

		iconView.setImageDrawable(states);

		textView.setText(text);

		// The size is taken as raw pixels because both callers pass values from getDimension,
		// which already converts to pixels.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

	}

	/**
	 * color and textSize are resource ids, not values; they are resolved to a colour and a pixel
	 * dimension before styling.
	 */
	public void setStyle(Integer color, String text, int textSize) {
		applyStyle(text, getResources().getColor(color),
				getResources().getDimension(textSize));
	}
	

}
