/*
 * Follows tab host changes: it moves the view pager to the current tab index and refreshes the tag
 * and title color for that index. The tab id string is ignored; the index is read from the tab
 * host.
 */
package com.quanotix.invest.activity;

import android.widget.TabHost;

class InvestDetailTabListener implements
		TabHost.OnTabChangeListener {
	final InvestDetailActivity activity;

	InvestDetailTabListener(InvestDetailActivity paramInvestDetailActivity) {
		this.activity = paramInvestDetailActivity;
	}

	public void onTabChanged(String paramString) {
		int i = this.activity.tabHost.getCurrentTab();
		this.activity.viewPager.setCurrentItem(i);
		this.activity.notifyTag(i);
		this.activity.updateTitleColor(i);
	}
}
