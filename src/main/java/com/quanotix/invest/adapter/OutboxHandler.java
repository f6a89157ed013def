/*
 * Shows a short toast on the adapter's context: message 1 reports a deletion and message 2 a
 * failed one; other codes do nothing.
 */
package com.quanotix.invest.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class OutboxHandler extends Handler {
	final OutboxAdapter adapter;

	OutboxHandler(OutboxAdapter outboxAdapter) {
		super();
		adapter = outboxAdapter;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			Toast.makeText(adapter.context, "已删除", 0).show();
			break;

		case 2:
			Toast.makeText(adapter.context, "删除失败", 0).show();
			break;
		}
	}
}
