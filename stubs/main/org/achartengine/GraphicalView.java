/*
 * Stand-in for AChartEngine's chart view (not served by any registry): draws each category of the
 * series as a ring of the doughnut, one arc per value in the colour of its series renderer, with
 * the legends below.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;

/**
 * Only paints a fixed doughnut from the series and renderer passed in, with no touch handling;
 * AChartEngine's own view instead wraps a chart object, draws through that chart and handles touch
 * for pan and zoom when the renderer enables them.
 */
public class GraphicalView extends View {
	private final MultipleCategorySeries dataset;
	private final DefaultRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicalView(Context context, MultipleCategorySeries dataset, DefaultRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int[] margins = renderer.getMargins();
		float legendHeight = renderer.getLegendTextSize() * 1.5f;
		float width = getWidth() - margins[1] - margins[3];
		float height = getHeight() - margins[0] - margins[2] - legendHeight;
		float size = Math.min(width, height) * renderer.getScale();
		if (size <= 0) {
			return;
		}
		float ring = size / 2 / (dataset.getCategoriesCount() + 1);
		float cx = margins[1] + width / 2;
		float cy = margins[0] + height / 2;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(ring * 0.9f);
		for (int category = 0; category < dataset.getCategoriesCount(); category++) {
			double[] values = dataset.getValues(category);
			double total = 0;
			for (double value : values) {
				total += value;
			}
			float radius = size / 2 - ring * (category + 0.5f);
			RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
			float angle = -90;
			for (int i = 0; i < values.length && total > 0; i++) {
				float sweep = (float) (360 * values[i] / total);
				paint.setColor(renderer.getSeriesRendererAt(i % renderer.getSeriesRendererCount()).getColor());
				canvas.drawArc(oval, angle, sweep, false, paint);
				angle += sweep;
			}
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(renderer.getLegendTextSize());
		String[] titles = dataset.getCategoriesCount() > 0 ? dataset.getTitles(0) : new String[0];
		float x = margins[1];
		for (int i = 0; i < titles.length; i++) {
			paint.setColor(renderer.getSeriesRendererAt(i % renderer.getSeriesRendererCount()).getColor());
			canvas.drawRect(x, getHeight() - margins[2] - legendHeight / 2 - 8, x + 16, getHeight() - margins[2] - legendHeight / 2 + 8, paint);
			paint.setColor(renderer.getLabelsColor());
			canvas.drawText(titles[i], x + 20, getHeight() - margins[2] - legendHeight / 3, paint);
			x += 28 + paint.measureText(titles[i]);
		}
	}
}
