/*
 * Handler for AccountRefresher results: message 0 copies the refresher's accountSum and
 * usableAmount into the two TextViews, message 1 clears them, and a null sum view turns every
 * message into a no-op. It runs on the looper of the thread that constructed the refresher.
 */
package com.quanotix.invest.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class AccountRefreshHandler extends Handler {
    final AccountRefresher refresher;
    private final TextView accountSumView;
    private final TextView usableAmountView;

    AccountRefreshHandler(AccountRefresher refresher, TextView tv_accouSum, TextView tv_usable) {
        this.refresher = refresher;
        this.accountSumView = tv_accouSum;
        this.usableAmountView = tv_usable;
    }

    @Override
    public void handleMessage(Message msg) {
        if (accountSumView != null) {
            if (msg.what == 0) {
                accountSumView.setText(refresher.accountSum);
                usableAmountView.setText(refresher.usableAmount);
            } else if (msg.what == 1) {
                accountSumView.setText("");
                usableAmountView.setText("");
            }
        }
    }
}
