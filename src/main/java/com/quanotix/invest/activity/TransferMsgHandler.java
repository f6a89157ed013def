/*
 * Shows server messages for TransferMsgInputActivity: message 1 shows the text in obj as a toast
 * when present, and other codes are ignored.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class TransferMsgHandler extends Handler
{

    final TransferMsgInputActivity activity;

    TransferMsgHandler(TransferMsgInputActivity transfermsginputactivity)
    {
        activity = transfermsginputactivity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 1:
            if (msg.obj != null)
            {
                // A duration of 0 is the value of Toast.LENGTH_SHORT.
                Toast.makeText(activity.context, String.valueOf(msg.obj), 0).show();
            }
            break;
        }
    }
}
