/*
 * Stand-in for AChartEngine (not served by any registry): the doughnut chart the behaviour
 * screens show, with only the members the app calls.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChartFactory {

	public static GraphicalView getDoughnutChartView(Context context, MultipleCategorySeries dataset,
			DefaultRenderer renderer) {
		// Nothing is checked here, whereas AChartEngine throws IllegalArgumentException on a null
		// dataset or renderer.
		return new GraphicalView(context, dataset, renderer);
	}
}
