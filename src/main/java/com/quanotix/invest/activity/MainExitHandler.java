/*
 * Finishes the main activity when any message arrives, first clearing the back-press count; the
 * message contents are not read.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;

class MainExitHandler extends Handler {
    final MainActivity activity;

    MainExitHandler(MainActivity activity2) {
        this.activity = activity2;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        this.activity.backPressCount = 0;
        this.activity.finish();
    }
    
}
