/*
 * Shows the delete result as a short toast on the handler's thread. what 0 shows the fixed success
 * text, what 1 shows msg.obj through String.valueOf (so a null obj shows "null"), and any other
 * code does nothing.
 */
package com.quanotix.invest.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DeleteResultHandler extends Handler
{
    final FriendsAdapter adapter;

    DeleteResultHandler(FriendsAdapter adapter)
    {
        this.adapter = adapter;
    }

    // 处理子线程传递的消息，显示删除是否成功
    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0:
            Toast.makeText(adapter.context, "删除成功", Toast.LENGTH_SHORT).show();
            break;
        case 1:
            String msgTxt = String.valueOf(msg.obj);
            Toast.makeText(adapter.context, msgTxt, Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
}
