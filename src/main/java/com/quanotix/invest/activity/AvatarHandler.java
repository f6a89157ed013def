/*
 * Paints the activity's head bitmap into its head image view when a message with what 0 arrives;
 * any other message code is ignored.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;

class AvatarHandler extends Handler {

    final MyHomePageActivity activity;

    AvatarHandler(MyHomePageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.headImageView.setImageBitmap(activity.headImageBitmap);
                break;
        }
    }
}
