/*
 * Toasts the outcome of outbox deletions that DeleteOutboxTask posts: message 1 after matching
 * letters are removed, message 2 when the server returns error "4"; other codes are ignored.
 */
package com.quanotix.invest.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class StationLetterHandler extends Handler {
	final StationLetterAdapter adapter;

	StationLetterHandler(StationLetterAdapter stationLetterAdapter) {
		super();
		adapter = stationLetterAdapter;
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
