/*
 * Keeps the invest detail screen's tabs and tab strip in step with the view pager. On each page
 * selection it updates the activity's tab state, title colors and tab host, then scrolls the tab
 * strip to one end. The scroll and scroll-state callbacks are left empty.
 */
package com.quanotix.invest.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class InvestDetailPageListener implements OnPageChangeListener {
    final InvestDetailActivity activity;

    InvestDetailPageListener(InvestDetailActivity paramInvestDetailActivity) {
        this.activity = paramInvestDetailActivity;
    }

    @Override
    public void onPageSelected(int position) {
		activity.setCurrentTab(position);
		activity.notifyTag(position);
		activity.updateTitleColor(position);
		activity.tabHost.setCurrentTab(position);
		int i = this.activity.tabScroll.getScrollX();
		// Pages 0 to 3 show the strip from its left edge. Pages 4 and up scroll to x equal to the
		// strip's width; for example, position 5 calls scrollTo(getWidth(), current y).
		if (position <= 3) {
			activity.tabScroll.setSmoothScrollingEnabled(true);
			activity.tabScroll.scrollTo(0, activity.tabScroll.getScrollY());
		} else if (position >= 4) {
			activity.tabScroll.setSmoothScrollingEnabled(true);
			activity.tabScroll.scrollTo(activity.tabScroll.getWidth(), this.activity.tabScroll.getScrollY());
		}
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}

	@Override
	public void onPageScrollStateChanged(int paramInt) {}
}
