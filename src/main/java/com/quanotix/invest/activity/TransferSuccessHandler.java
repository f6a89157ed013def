/*
 * Rebuilds the transfer success list each time any message arrives: the message's fields are
 * ignored, and a new TransferSuccessDebtAdapter over the activity's current auctionList replaces
 * the ListView's adapter.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;

import com.quanotix.invest.adapter.TransferSuccessDebtAdapter;

/**
 * Binds the transfer success list adapter when a message arrives.
 */
class TransferSuccessHandler extends Handler {
    final TransferSuccessDebtActivity activity;

    TransferSuccessHandler(TransferSuccessDebtActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        activity.adapter = new TransferSuccessDebtAdapter(activity.context, activity.auctionList);
        activity.listView.setAdapter(activity.adapter);
    }
}
