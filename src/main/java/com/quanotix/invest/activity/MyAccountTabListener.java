/*
 * Mirrors tab host changes onto the my-account pager: it moves the pager to the current tab index,
 * resets all tab colors and highlights the selected tab's text.
 */
package com.quanotix.invest.activity;

import android.widget.TabHost;
import android.widget.TextView;

class MyAccountTabListener implements
		TabHost.OnTabChangeListener {
	final MyAccountActivity activity;

	MyAccountTabListener(MyAccountActivity paramMyAccountActivity) {
		this.activity = paramMyAccountActivity;
	}

	public void onTabChanged(String paramString) {
		int index = activity.tabHost.getCurrentTab();
		activity.viewPager.setCurrentItem(index);
		this.activity.resetTabColors();
		((TextView) activity.tabViews.get(index))
				.setTextColor(-13261);
	}
	
}
