/*
 * Rebuilds the auction list display for every message, whatever its what code: a new
 * AuctionAdapter over the activity's current auctionList replaces the list view's adapter.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.AuctionAdapter;

/**
 * 刷新竞标列表的Handler
 */
class ParticipationAuctionHandler extends Handler {
    final MyParticipationAuctionActivity activity;

    ParticipationAuctionHandler(MyParticipationAuctionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        //更新listView
        activity.adapter = new AuctionAdapter(activity.context, activity.auctionList);
        activity.listView.setAdapter(activity.adapter);
    }
}
