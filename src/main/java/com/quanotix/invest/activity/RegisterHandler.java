/*
 * Turns the register screen's messages into feedback on the UI thread. Code 0 is a successful
 * registration: it opens the login screen with "from" set to "RegisterActivity" and closes this
 * one. Code 1 shows the text carried in msg.obj, 2 reports that the network is unavailable, and 3
 * confirms that a verification code was obtained; other codes are ignored.
 */
package com.quanotix.invest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanotix.invest.util.ViewUtil;

class RegisterHandler extends Handler {
    final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(activity, "注册成功", Toast.LENGTH_SHORT).show();
                // 注册成功后，转入到登录界面
                Bundle bundle = new Bundle();
                bundle.putString("from", "RegisterActivity");
                Intent intent = new Intent(activity.context, LoginActivity.class);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.finish();
                break;
            case 1:
                // String.valueOf turns a null obj into the text "null" rather than throwing.
                ViewUtil.showToast(activity.context, String.valueOf(msg.obj));
                break;
            case 2:
                Toast.makeText(activity, "当前网络不可用", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(activity, "成功获取验证码", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
