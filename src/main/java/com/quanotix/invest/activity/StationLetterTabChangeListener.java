/*
 * Works in the other direction from StationLetterPageChangeListener: a tab change moves the pager
 * to the tab's index and highlights that tab's label in the same colour.
 */
package com.quanotix.invest.activity;

import android.widget.TabHost;

/**Tab改变事件监听器*/
class StationLetterTabChangeListener implements TabHost.OnTabChangeListener {
    final StationLetterActivity activity;

    StationLetterTabChangeListener(StationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // The index comes from the tab host, not from tabId.
        int index = activity.tabHost.getCurrentTab();
        activity.viewPager.setCurrentItem(index);// 设置为当前View
        activity.resetTabColors();
        activity.tabLabels.get(index).setTextColor(0xffffcc33);
    }
}
