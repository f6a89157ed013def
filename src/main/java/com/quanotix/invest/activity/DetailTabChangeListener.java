/*
 * When a tab is picked, moves the detail pager to the tab host's current index and updates the
 * title and the tab-label colors to match. The same index is used for tabTitleNames and
 * tabTextViews, with the fixed highlight color for the chosen label.
 */
package com.quanotix.invest.activity;

import android.widget.TextView;

class DetailTabChangeListener implements android.widget.TabHost.OnTabChangeListener{

	BorrowDetailActivity activity;

	DetailTabChangeListener(BorrowDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onTabChanged(String tabId) {
		int currentIndex = activity.tabHost.getCurrentTab();
		BorrowDetailActivity.viewPager.setCurrentItem(currentIndex);
		activity.notifyTabChanged(currentIndex);
		activity.titleTextView.setText(activity.tabTitleNames[currentIndex]);
		activity.resetTabColors();
		TextView textView=(TextView) activity.tabTextViews.get(currentIndex);
		textView.setTextColor(-13261);
	}

}
