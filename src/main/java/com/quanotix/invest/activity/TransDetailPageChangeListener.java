/*
 * Keeps TransDetailActivity's tabs in step when the view pager page changes. It updates the
 * selected tab and its highlight, then scrolls the tab strip to its start for pages 0 to 3 and to
 * its end for page 4 onward.
 */
package com.quanotix.invest.activity;

class TransDetailPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final TransDetailActivity activity;

	TransDetailPageChangeListener(TransDetailActivity transdetailactivity) {
		activity = transdetailactivity;
	}

	@Override
	public void onPageScrolled(int i, float f, int j) {
	}

	@Override
	public void onPageSelected(int index) {
		activity.setCurrentTab(index);
		activity.onPageSelected(index);
		activity.highlightTab(index);
		activity.tabHost.setCurrentTab(index);
		int scrollx = activity.tabScroll.getScrollX();
		if (index <= 3) {
			activity.tabScroll.setSmoothScrollingEnabled(true);
			activity.tabScroll.scrollTo(0, activity.tabScroll.getScrollY());
		} else if (index >= 4) {
			activity.tabScroll.setSmoothScrollingEnabled(true);
			activity.tabScroll.scrollTo(activity.tabScroll.getWidth(), activity.tabScroll.getScrollY());
		}
	}

	@Override
	public void onPageScrollStateChanged(int i) {
	}
}
