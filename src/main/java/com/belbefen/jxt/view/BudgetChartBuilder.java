package com.belbefen.jxt.view;

import android.content.Context;
import android.graphics.Color;

import com.belbefen.jxt.MainApplication;

import java.util.ArrayList;
import java.util.List;

public class BudgetChartBuilder {
	private a.a.c.b_2 chart;
	/**
	 * Entry k is labelled with the year k+2007, so the first is "2007". legends needs at least as
	 * many entries as values.
	 */
	protected a.a.b.b_2 buildChart(String title,
			List<String[]> legends,List<double[]> values) {
		a.a.b.b_2 series = new a.a.b.b_2(
				title);
		int length = values.size();
		for (int k = 0; k < length; k++) {
			double[] v = (double[]) values.get(k);
			series.a((k+2007) + "", (String[]) legends.get(k), v);
		}

		return series;
	}
	public a.a.b_2 createBudgetView(Context context,double[] requests,
			String[] legends,int[] pieColors){
		List<double[]> requestList=new ArrayList<double[]>();
		List<String[]> legendList=new ArrayList<String[]>();
		requestList.add(requests);
		legendList.add(legends);
		chart=createChart(pieColors);
		chart.b(false);
		chart.c(true);
		// 0.8 times the scale factor, but anything above 1 drops to 0.7. For example, scale 1.0
		// gives 0.8, while scale 1.5 gives 1.2 and so becomes 0.7.
		float  suitFactor=0.8f*MainApplication.scaleFactor;
        if(suitFactor>1){
        	suitFactor=0.7f;
        }
        chart.c(suitFactor);
		chart.c(false);
		chart.d(false);
		chart.a(true);
		chart.e(true);
		chart.e(true);
		chart.b(Color.GRAY);
		return a.a.a_2.a(context,
				buildChart("Project budget",legendList,requestList),
				chart);
	}
	protected a.a.c.b_2 createChart(int[] colors) {
		a.a.c.b_2 renderer = new a.a.c.b_2();
		// Text size follows the scale factor, so 14 becomes 21 at scale 1.5.
		float frSize=14f*MainApplication.scaleFactor;
		renderer.a(frSize);
		renderer.b(frSize);
		renderer
				.a(new int[] { 20, 30, 15, 0 });
		a.a.c.c r;
		// Adds one entry per color, in array order.
		for (int color : colors) {
			r = new a.a.c.c();
			r.a(color);
			renderer.a(r);
		}
		return renderer;
	}

}
