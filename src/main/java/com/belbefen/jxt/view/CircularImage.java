/*
 * Image view that supplies its parent MaskedImageView, through createMask, with a bitmap of the
 * view's size: transparent except for an anti-aliased black oval filling the bounds.
 */
package com.belbefen.jxt.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImageView {

    public CircularImage(Context context) {
        super(context);

    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs the view laid out first: Bitmap.createBitmap throws when the width or height is 0.
     */
    @Override
    public Bitmap createMask() {

        // 背景透明
        Bitmap mask = Bitmap.createBitmap(this.getWidth(), this.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        // 在边界绘制椭圆
        float width = this.getWidth();
        float height = this.getHeight();
        // The oval spans the full width and height, so a square view gets a circle and a 100x60
        // view gets an ellipse.
        final RectF oval = new RectF(0, 0, width, height);
        canvas.drawOval(oval, paint);

        return mask;

    }

}
