/*
 * Runs on the Looper of the thread that constructs it, since it uses the no-argument Handler
 * constructor. It reads the activity's biddingMode, context, items and listView only when a
 * message arrives, so those fields must be set before any message is sent.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.BorrowExamAdapter;
import com.quanotix.invest.adapter.BorrowingAdapter;

/**
 * Every message, whatever its code, rebuilds the adapter over activity.items. biddingMode picks
 * BorrowingAdapter, otherwise BorrowExamAdapter, and loadData runs afterwards.
 */
class BiddingHandler extends Handler {
    final BorrowExamBiddingActivity activity;

    BiddingHandler(BorrowExamBiddingActivity borrowexambiddingactivity) {
        super();
        activity = borrowexambiddingactivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (activity.biddingMode) {
            activity.adapter = new BorrowingAdapter(activity.context, activity.items);
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.adapter = new BorrowExamAdapter(activity.context, activity.items);
            activity.listView.setAdapter(activity.adapter);
        }
        activity.loadData();
    }
}
