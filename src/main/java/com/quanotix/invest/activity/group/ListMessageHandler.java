/*
 * Turns each message code into a list-view change on the activity, then hides the no-data view.
 * Code 1 is the only code that returns early and leaves the no-data view shown; unlisted codes,
 * such as the 2 that setViewResult sends to other handlers, just hide it.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.util.ViewUtil;

/**
 * Handles setViewResult's codes for ManageInfoBaseActivity on the thread it was created on.
 */
class ListMessageHandler extends Handler {
    final ManageInfoBaseActivity activity;

    ListMessageHandler(ManageInfoBaseActivity infoActivity) {
        activity = infoActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {

            // Data-changed: rows were appended to the list behind the adapter; skipped if no
            // adapter is set yet.
            case 0:
                if (activity.adapter != null) {
                    activity.adapter.notifyDataSetChanged();
                }
                break;

            // Returns instead of breaking, so the no-data view stays visible.
            case 1:
                activity.showNoData();
                activity.listView.setPullLoadEnable(false);
                return;

            // Last page reached, so pull-to-load is turned off; 4 below turns it back on when more
            // pages remain.
            case 3:
                activity.listView.setPullLoadEnable(false);
                break;

            case 4:
                activity.listView.setPullLoadEnable(true);
                break;

            // Uses the search title as it was when the search button was pressed.
            case 5:
                ViewUtil.showToast(activity.context, (new StringBuilder("没有 \u201C")).append(activity.searchTitle).append("\u201D 记录").toString());
                break;
        }
        activity.hideNoData();
    }
}
