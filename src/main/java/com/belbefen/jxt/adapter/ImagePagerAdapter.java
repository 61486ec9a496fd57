/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at a position to the
 * pager and returns that same view as the page key, so isViewFromObject compares by identity and
 * destroyItem removes the view again.
 */
package com.belbefen.jxt.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {

	private ArrayList<View> views;
	private ArrayList<String> titles;

	public ImagePagerAdapter(ArrayList<View> views, ArrayList<String> titles) {
		this.views = views;
		this.titles = titles;
	}

	/**
	 * 获得ViewPager的大小
	 */
	@Override
	public int getCount() {
		return views.size();
	}

	/**
	 * 初始化，item
	 */
	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(views.get(position));
		return views.get(position);
	}

	/**
	 * 删除view
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(views.get(position));

	}

	/**
	 * 判断Key是不是生成的view
	 */
	@Override
	public boolean isViewFromObject(View view, Object key) {
		return view == key;
	}
}
