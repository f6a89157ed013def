/*
 * Shows text posted by EndAuctionTask as a short toast on the handler's thread, using the
 * adapter's context; a toast appears only when what is 1 and obj is not null.
 */
package com.quanotix.invest.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class AuctionMessageHandler extends Handler {

	final AuctionListAdapter adapter;

	AuctionMessageHandler(AuctionListAdapter a) {
		adapter = a;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (msg.obj != null) {
				Toast.makeText(adapter.context, String.valueOf(msg.obj), Toast.LENGTH_SHORT)
				.show();
			}
			break;
		default:
			break;
		}
	}
}
