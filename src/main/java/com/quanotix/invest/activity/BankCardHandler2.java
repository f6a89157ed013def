/*
 * Turns the what codes sent by the bank-card tasks into toasts on the UI thread. Codes 1 (add
 * succeeded) and -1 (update succeeded) open BankCardManagement1Activity and finish this screen,
 * and 2 confirms the code was sent. Codes 3 and 11 show the server's msg when it is present, and
 * any other code is ignored.
 */
package com.quanotix.invest.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BankCardHandler2 extends Handler{

	BankCardManagementActivity activity;

	BankCardHandler2(BankCardManagementActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		Intent intent=null;
		switch(msg.what){
		case 1:
			// The duration argument 0 is Toast.LENGTH_SHORT.
			Toast.makeText(activity.context, "添加成功！", 0).show();
			intent=new Intent(activity.context,BankCardManagement1Activity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case -1:
			Toast.makeText(activity.context, "修改成功！", 0).show();
			intent=new Intent(activity.context,BankCardManagement1Activity.class);
			activity.startActivity(intent);
			activity.finish();
			break;
		case 2:
			Toast.makeText(activity.context, "成功获取验证码", 0).show();
			break;
		case 3:
			if (msg.obj!=null) {
				Toast.makeText(activity.context, String.valueOf(msg.obj), 0).show();
			}
			break;
		case 11:
			if (msg.obj!=null) {
				Toast.makeText(activity.context, String.valueOf(msg.obj), 0).show();
			}
			break;
		}
	}

}
