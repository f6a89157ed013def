/*
 * Shows a short toast for each status code the station letter screen posts: -1 success, 1 login
 * needed, 2 no letters, 3 deleted and 4 delete failed. Other codes show nothing; DeleteInboxTask
 * posts 3 and 4 after a delete.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class StationLetterHandler extends Handler {
    final StationLetterActivity activity;

    StationLetterHandler(StationLetterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                Toast.makeText(activity.context, "成功", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                Toast.makeText(activity.context, "请先登录", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(activity.context, "没有站内信息", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(activity.context, "已删除", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                Toast.makeText(activity.context, "删除失败", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
