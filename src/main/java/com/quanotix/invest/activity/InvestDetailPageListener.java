package com.quanotix.invest.activity;

import android.support.v4.view.ai;

class InvestDetailPageListener implements ai {
    final InvestDetailActivity activity;

    InvestDetailPageListener(InvestDetailActivity paramInvestDetailActivity) {
        this.activity = paramInvestDetailActivity;
    }

    @Override
    public void a(int position) {
		activity.setCurrentTab(position);
		activity.notifyTag(position);
		activity.updateTitleColor(position);
		activity.tabHost.setCurrentTab(position);
		int i = this.activity.tabScroll.getScrollX();
		if (position <= 3) {
			activity.tabScroll.setSmoothScrollingEnabled(true);
			activity.tabScroll.scrollTo(0, activity.tabScroll.getScrollY());
		} else if (position >= 4) {
			activity.tabScroll.setSmoothScrollingEnabled(true);
			activity.tabScroll.scrollTo(activity.tabScroll.getWidth(), this.activity.tabScroll.getScrollY());
		}
	}

	@Override
	public void a(int paramInt1, float paramFloat, int paramInt2) {}

	@Override
	public void b(int paramInt) {}
}
