/*
 * Handler that shows the account totals read by AccountLoader: message 0 copies loader.accountSum
 * and loader.usableAmount into the two TextViews, and message 1 clears both. Messages run on the
 * looper of the thread that constructed the AccountLoader, because the handler is built in that
 * constructor.
 */
package com.quanotix.invest.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class AccountLoadHandler extends Handler {
    final AccountLoader loader;
    private final TextView accountSumView;
    private final TextView usableAmountView;

    AccountLoadHandler(AccountLoader loader, TextView tv_accouSum, TextView tv_usable) {
        this.loader = loader;
        this.accountSumView = tv_accouSum;
        this.usableAmountView = tv_usable;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null sum view makes every message a no-op.
        if (accountSumView != null) {
            if (msg.what == 0) {
                accountSumView.setText(loader.accountSum);
                usableAmountView.setText(loader.usableAmount);
                System.out.println("accountSum+accountSum"+loader.accountSum+loader.usableAmount);
            } else if (msg.what == 1) {
                accountSumView.setText("");
                usableAmountView.setText("");
            }
        }
    }
}
