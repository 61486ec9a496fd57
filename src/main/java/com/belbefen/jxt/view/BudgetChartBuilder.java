/*
 * Builds an AChartEngine doughnut chart view from one array of values with matching labels and
 * slice colours. createBudgetView wraps the arrays into one-element lists and turns them into a
 * single category through buildDataset. It pairs that category with a renderer from buildRenderer,
 * whose text size and scale follow MainApplication.screenDensity.
 */
package com.belbefen.jxt.view;

import android.content.Context;
import android.graphics.Color;

import com.belbefen.jxt.MainApplication;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

import java.util.ArrayList;
import java.util.List;

public class BudgetChartBuilder {
	private DefaultRenderer renderer;
	protected MultipleCategorySeries buildDataset(String title,
			List<String[]> legends,List<double[]> values) {
		MultipleCategorySeries series = new MultipleCategorySeries(
				title);
		int length = values.size();
		for (int k = 0; k < length; k++) {
			// Each row becomes one category titled by its index plus 2007, so the single row built
			// by createBudgetView is named "2007"; legends and values are read at the same index.
			series.add((k+2007) + "", legends.get(k), values.get(k));
		}

		return series;
	}
	public GraphicalView createBudgetView(Context context,double[] requests,
			String[] legends,int[] pieColors){
		List<double[]> requestList=new ArrayList<double[]>();
		List<String[]> legendList=new ArrayList<String[]>();
		requestList.add(requests);
		legendList.add(legends);
		renderer=buildRenderer(pieColors);
		renderer.setPanEnabled(false);
		renderer.setZoomEnabled(true);
		// Scale is 0.8 times density unless that exceeds 1, in which case it is 0.7: density 1.0
		// gives 0.8, while density 1.5 gives 1.2 and so 0.7.
		float  suitFactor=0.8f*MainApplication.screenDensity;
        if(suitFactor>1){
        	suitFactor=0.7f;
        }
        renderer.setScale(suitFactor);
		renderer.setZoomEnabled(false);
		renderer.setZoomButtonsVisible(false);
		renderer.setShowLabels(true);
		renderer.setDisplayValues(true);
		renderer.setLabelsColor(Color.GRAY);
		return ChartFactory.getDoughnutChartView(context,
				buildDataset("Project budget",legendList,requestList),
				renderer);
	}
	protected DefaultRenderer buildRenderer(int[] colors) {
		DefaultRenderer renderer = new DefaultRenderer();
		float textSize=14f*MainApplication.screenDensity;
		renderer.setLabelsTextSize(textSize);
		renderer.setLegendTextSize(textSize);
		renderer
				.setMargins(new int[] { 20, 30, 15, 0 });
		SimpleSeriesRenderer r;
		// One series renderer is added per colour, in the order given.
		for (int color : colors) {
			r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

}
