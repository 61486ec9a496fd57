/*
 * Keeps the four welcome-page dots in step with the ViewPager. The selected page's dot gets
 * page_now and its neighbours get page, which covers a swipe of one page. Reaching page 3 attaches
 * the screen's startListener to lastPage so that a tap there moves on.
 */
package com.belbefen.jxt.activity;

import com.belbefen.jxt.R;

public class WhatsNewPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	public WhatsNewPageChangeListener(WhatsNewWelcomeActivity whatsNewWelcomeActivity){
		this.activity = whatsNewWelcomeActivity;
	}
	
	@Override
	public void onPageSelected(int position) {
		// Positions outside 0 to 3 change nothing.
		switch (position) {
		case 0:
			this.activity.page0Indicator.setImageDrawable(this.activity.getResources()
					.getDrawable(R.drawable.page_now));
			this.activity.page1Indicator.setImageDrawable(this.activity.getResources()
					.getDrawable(R.drawable.page));

			break;
		case 1:
			this.activity.page1Indicator.setImageDrawable(this.activity.getResources()
					.getDrawable(R.drawable.page_now));

			this.activity.page0Indicator.setImageDrawable(this.activity.getResources()
					.getDrawable(R.drawable.page));
			this.activity.page2Indicator.setImageDrawable(this.activity.getResources()
					.getDrawable(R.drawable.page));
			break;
		case 2:
			this.activity.page2Indicator.setImageDrawable(this.activity.getResources()
					.getDrawable(R.drawable.page_now));

			this.activity.page1Indicator.setImageDrawable(this.activity.getResources()
					.getDrawable(R.drawable.page));
			this.activity.page3Indicator.setImageDrawable(this.activity.getResources()
					.getDrawable(R.drawable.page));
			break;
		case 3:
			// Page 3 has no right-hand neighbour, so only the page2 dot is reset.
			this.activity.page3Indicator.setImageDrawable(this.activity.getResources()
					.getDrawable(R.drawable.page_now));

			this.activity.page2Indicator.setImageDrawable(this.activity.getResources()
					.getDrawable(R.drawable.page));

			// The last page leads on to the login screen
			this.activity.lastPage.setOnClickListener(activity.startListener);
			break;
		}

	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	final WhatsNewWelcomeActivity activity;

}
