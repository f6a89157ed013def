/*
 * On any message, ignoring its contents, wraps the activity's current auctionList in a new
 * AuctionListAdapter, sets it on the ListView, and only then calls the activity's startLoadThread.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.AuctionListAdapter;

class TransferingHandler extends Handler {
    final TransferingCreditorRight activity;

    TransferingHandler(TransferingCreditorRight activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.adapter = new AuctionListAdapter(activity.context, activity.auctionList);
        activity.listView.setAdapter(activity.adapter);
        activity.startLoadThread();
    }
}
