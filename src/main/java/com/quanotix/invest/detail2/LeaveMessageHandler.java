/*
 * Applies background results to the leave-message tab on the tab's looper thread. what 0 means a
 * list load finished, and what 1 carries the outcome of posting a message in arg1.
 */
package com.quanotix.invest.detail2;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.LeaveMessageAdapter;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;

/**
 * 留言处理器
 */
class LeaveMessageHandler extends Handler {
    final LeaveMessageTab owner;

    LeaveMessageHandler(LeaveMessageTab owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // A non-empty list gets a fresh adapter; an empty or null list shows the no-data view
        // instead.
        if (msg.what == 0) {
            if (CommonUtils.isNotEmptyList(owner.leaveMessages)) {
                owner.adapter = new LeaveMessageAdapter(owner.context, owner.leaveMessages);
                owner.listView.setAdapter(owner.adapter);
                owner.hideNoData();
            } else {
                owner.showNoData();
            }
        } else if (msg.what == 1) {//发布留言
            // An arg1 of -1 signals that posting succeeded; any other value is treated as failure.
            if (msg.arg1 == -1) {
                ViewUtil.showToast(owner.context, "发布留言成功");
                // The list is cleared before reloading because LeaveMessageLoadThread returns at
                // once while the list is non-empty.
                owner.leaveMessages = null;
                owner.loadData();
            } else {
                ViewUtil.showToast(owner.context, "发布留言失败");
            }
        }

    }

}
