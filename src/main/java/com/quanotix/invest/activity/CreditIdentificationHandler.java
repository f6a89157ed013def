/*
 * Shows a short toast with the text of any message whose what is 1 and whose obj is non-null;
 * every other message is ignored.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class CreditIdentificationHandler extends Handler {

	final MyCreditIdentificationAcitivity activity;

	CreditIdentificationHandler(MyCreditIdentificationAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				Toast.makeText(this.activity.context,
						String.valueOf(msg.obj), 0).show();
			}
			break;
		}
	}
}
