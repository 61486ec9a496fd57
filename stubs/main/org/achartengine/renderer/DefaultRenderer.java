/*
 * Stand-in for AChartEngine's renderer (not served by any registry): the settings the app makes.
 * Zoom, pan, labels and values only matter to an interactive chart; the doughnut drawn here uses
 * the colours, margins, scale, legend text size and label colour.
 */
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class DefaultRenderer {
	private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
	private float legendTextSize = 12;
	private int[] margins = new int[] { 20, 30, 10, 20 };
	private float scale = 1;
	private int labelsColor = Color.LTGRAY;

	public void addSeriesRenderer(SimpleSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	public SimpleSeriesRenderer getSeriesRendererAt(int index) {
		return renderers.get(index);
	}

	public int getSeriesRendererCount() {
		return renderers.size();
	}

	public void setLabelsTextSize(float labelsTextSize) {
	}

	public float getLegendTextSize() {
		return legendTextSize;
	}

	public void setLegendTextSize(float legendTextSize) {
		this.legendTextSize = legendTextSize;
	}

	public int[] getMargins() {
		return margins;
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public int getLabelsColor() {
		return labelsColor;
	}

	public void setLabelsColor(int labelsColor) {
		this.labelsColor = labelsColor;
	}

	public void setPanEnabled(boolean panEnabled) {
	}

	public void setZoomEnabled(boolean zoomEnabled) {
	}

	public void setZoomButtonsVisible(boolean zoomButtonsVisible) {
	}

	public void setShowLabels(boolean showLabels) {
	}

	public void setDisplayValues(boolean displayValues) {
	}
}
