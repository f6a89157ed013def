/*
 * Keeps the tabs in step with swipes: when the pager selects a page, the tab of the same index is
 * shown and that tab's label is highlighted.
 */
package com.quanotix.invest.activity;

/**ViewPager改变事件监听器*/
class StationLetterPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final StationLetterActivity activity;

    StationLetterPageChangeListener(StationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    // 选中页面后切换到对应的Tab
    @Override
    public void onPageSelected(int position) {
        activity.showTab(position);
        activity.resetTabColors();
        // resetTabColors runs before this, so the highlight 0xffffcc33 is the last colour set on
        // the selected label.
        activity.tabLabels.get(position).setTextColor(0xffffcc33);
    }
}
