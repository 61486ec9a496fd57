package com.belbefen.jxt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

public class HeadImage extends MaskedImageView {

	public HeadImage(Context context) {
		super(context);

	}

	public HeadImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HeadImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Returns null instead of a mask bitmap, unlike CircularImage, so the image is drawn unmasked.
	 */
	@Override
	public Bitmap createMask() {
		return null;
	}

}
