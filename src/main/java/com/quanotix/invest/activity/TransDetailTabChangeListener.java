/*
 * Mirrors a tab selection onto the view pager and updates the activity's page state and tab
 * highlight, using the tab index rather than the tab tag.
 */
package com.quanotix.invest.activity;

import android.widget.TabHost;

class TransDetailTabChangeListener implements TabHost.OnTabChangeListener {

	final TransDetailActivity activity;

	TransDetailTabChangeListener(TransDetailActivity transdetailactivity) {
		activity = transdetailactivity;
	}

	@Override
	public void onTabChanged(String arg0) {
		int selTabNo = activity.tabHost.getCurrentTab();
		activity.viewPager.setCurrentItem(selTabNo);
		activity.onPageSelected(selTabNo);
		activity.highlightTab(selTabNo);
	}
}
