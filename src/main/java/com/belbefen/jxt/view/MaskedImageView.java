/*
 * An ImageView that clips its drawable by a mask bitmap supplied by a subclass. onDraw draws the
 * drawable, stretched to the view, into an offscreen layer. It then draws the mask over that layer
 * with DST_IN, which keeps the drawn pixels only where the mask is opaque. The mask comes from
 * createMask on the first draw and is reused until it is recycled.
 */
package com.belbefen.jxt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImageView extends ImageView {
	private Bitmap cachedBitmap;
	private Paint paint;
	/**
	 * Shared by all instances and created once, when the class loads.
	 */
	private static final Xfermode xfermode;
	static {
		xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	}

	public MaskedImageView(Context context) {
		super(context);
	}

	public MaskedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable != null)
			try {
				if (paint == null) {
					paint = new Paint();
					paint.setFilterBitmap(false);
					paint.setXfermode(xfermode);
				}
				int layerId = canvas.saveLayer(0.0F, 0.0F, getWidth(),
						getHeight(), null, Canvas.ALL_SAVE_FLAG);
				drawable.setBounds(0, 0, getWidth(), getHeight());
				drawable.draw(canvas);
				if ((this.cachedBitmap == null)
						|| (this.cachedBitmap.isRecycled()))
					this.cachedBitmap = createMask();
				// A null mask, as HeadImage gives, leaves the drawable unmasked.
				if (this.cachedBitmap != null)
					canvas.drawBitmap(this.cachedBitmap, 0.0F, 0.0F, this.paint);
				canvas.restoreToCount(layerId);
			} catch (Exception e) {
				StringBuilder builder = new StringBuilder()
						.append("Attempting to draw with recycled bitmap. View ID = ");
				System.out.println("localStringBuilder==" + builder);

			}

	}

	/**
	 * Called from onDraw. The result is drawn at 0,0 over the view's bounds; null draws no mask.
	 */
	public abstract Bitmap createMask();
}
