/*
 * Keeps the tabs, title and tab strip in step with swipes on the detail pager; only onPageSelected
 * acts.
 */
package com.quanotix.invest.activity;

class DetailPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	BorrowDetailActivity activity;

	DetailPageChangeListener(BorrowDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.setCurrentTab(position);
		activity.titleTextView.setText(activity.tabTitleNames[position]);
		activity.tabHost.setCurrentTab(position);
		activity.notifyTabChanged(position);
		activity.tabScrollView.getScrollX();
		int width=activity.tabScrollView.getWidth();
		// Pages 4 and above scroll the strip right by its own width, and pages 0 to 3 scroll it
		// back to the start. Both keep the current vertical scroll.
		if (position>=4) {
			activity.tabScrollView.setSmoothScrollingEnabled(true);
			activity.tabScrollView.scrollTo(width, activity.tabScrollView.getScrollY());
		}else if(position<=3) {
			activity.tabScrollView.setSmoothScrollingEnabled(true);
			activity.tabScrollView.scrollTo(0, activity.tabScrollView.getScrollY());
		}
	}

}
