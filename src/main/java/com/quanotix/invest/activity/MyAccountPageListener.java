/*
 * Reacts to page changes in the my-account pager. It records the current tab, resets all tab text
 * colors and highlights the selected tab's text. It then passes the page's child view, with a
 * per-page number, to onTabSelected. The scroll callbacks do nothing.
 */
package com.quanotix.invest.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.TextView;

class MyAccountPageListener implements OnPageChangeListener {
	final MyAccountActivity activity;

	MyAccountPageListener(MyAccountActivity paramMyAccountActivity) {
		this.activity = paramMyAccountActivity;
	}

	@Override
	public void onPageScrollStateChanged(int paramInt) {
		
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {		
	}

	@Override
	public void onPageSelected(int paramInt) {
		activity.setCurrentTab(paramInt);
		this.activity.resetTabColors();
		((TextView) activity.tabViews.get(paramInt))
				.setTextColor(-13261);
		// Page 0 passes 22, page 1 passes 36, page 2 passes 40 and page 3 passes 19; any later
		// page falls back to 22.
		switch (paramInt) {
		case 0:
			activity.onTabSelected(this.activity.viewPager.getChildAt(paramInt),
					22);
			return;
		case 1:
			activity.onTabSelected(this.activity.viewPager.getChildAt(paramInt),
					36);
			return;
		case 2:
			activity.onTabSelected(this.activity.viewPager.getChildAt(paramInt),
					40);
			return;
		case 3:
			activity.onTabSelected(this.activity.viewPager.getChildAt(paramInt),
					19);
			return;
		default:
			activity.onTabSelected(this.activity.viewPager.getChildAt(paramInt),
					22);
			return;
		}
	}
}
