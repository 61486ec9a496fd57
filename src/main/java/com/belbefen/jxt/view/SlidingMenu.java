/*
 * FrameLayout that stacks three full-size children and switches which one is visible. Each setter
 * adds its view as a child, so each should be called once. All three setters must run before
 * either show method, because both show methods dereference the fields.
 */
package com.belbefen.jxt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds the left menu, the right view and the centre content on top of each other; one of the
 * left menu and the centre is shown at a time.
 */
public class SlidingMenu extends FrameLayout {
	private View leftView;
	private View rightView;
	private View centerView;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setLeftView(View view) {
		leftView = view;
		// FrameLayout draws later children on top, so the order of the setter calls decides the
		// stacking.
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		view.setVisibility(View.GONE);
	}

	public void setRightView(View view) {
		rightView = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		view.setVisibility(View.GONE);
	}

	public void setCenterView(View view) {
		centerView = view;
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void showLeftView() {
		// The right view keeps whatever visibility it already had.
		leftView.setVisibility(View.VISIBLE);
		centerView.setVisibility(View.GONE);
	}

	public void showCenterView() {
		centerView.setVisibility(View.VISIBLE);
		leftView.setVisibility(View.GONE);
		rightView.setVisibility(View.GONE);
	}
}
