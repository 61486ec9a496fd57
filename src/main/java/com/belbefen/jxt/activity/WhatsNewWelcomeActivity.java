/*
 * Welcome pager shown without a title bar. Four inflated pages go into a ViewPager through
 * ImagePagerAdapter, and a page change listener is attached. The four indicator images and
 * lastPage are package-visible fields, so the listeners created with this activity can reach them.
 * startListener is built with the activity at construction, ready to be attached to a start
 * action.
 */
package com.belbefen.jxt.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.belbefen.jxt.R;
import com.belbefen.jxt.adapter.ImagePagerAdapter;

import java.util.ArrayList;

public class WhatsNewWelcomeActivity extends Activity {

	private ViewPager pager;
	ImageView page0Indicator;
	ImageView page1Indicator;
	ImageView page2Indicator;
	ImageView page3Indicator;
	View lastPage;
	
	View.OnClickListener startListener = new WhatsNewStartClickListener(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to run before setContentView, or the window rejects the
		// request.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		pager = (ViewPager) findViewById(R.id.whatsnew_viewpager);
		pager.setOnPageChangeListener(new WhatsNewPageChangeListener(this));

		page0Indicator = (ImageView) findViewById(R.id.page0);
		page1Indicator = (ImageView) findViewById(R.id.page1);
		page2Indicator = (ImageView) findViewById(R.id.page2);
		page3Indicator = (ImageView) findViewById(R.id.page3);
		
		
		LayoutInflater inflater = LayoutInflater.from(this);
		View pageOne = inflater.inflate(R.layout.whats_news_gallery_one, null);
		View pageTwo = inflater.inflate(R.layout.whats_news_gallery_two, null);
		View pageThree = inflater.inflate(R.layout.whats_news_gallery_three, null);
		lastPage = inflater.inflate(R.layout.whats_news_gallery_four, null);
				
		// Pages are added in swipe order, index 0 to 3, so lastPage is index 3.
		ArrayList<View> pageViews = new ArrayList<View>();
		pageViews.add(pageOne);
		pageViews.add(pageTwo);
		pageViews.add(pageThree);
		pageViews.add(lastPage);
		
		//初始化pageViews的标题
		ArrayList<String> pageTitles = new ArrayList<String>();
		// Titles are paired with the pages by list index.
		pageTitles.add("tab1");
		pageTitles.add("tab2");
		pageTitles.add("tab3");
		pageTitles.add("tab4");

		//将pageViews和pageTitles作为参数来匹配ImagePagerAdapter中的两个数组
		ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(pageViews, pageTitles);
		pager.setAdapter(imagePagerAdapter);
	}

}
