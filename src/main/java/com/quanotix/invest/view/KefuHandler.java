/*
 * Handler that, for any message it receives, has its KefuPopup build the customer-service list on
 * this handler's looper thread.
 */
package com.quanotix.invest.view;

import android.os.Handler;
import android.os.Message;

/**
 * 客服消息handler
 * 
 * 
 */
class KefuHandler extends Handler
{
	final KefuPopup popup;

	KefuHandler(KefuPopup popup)
	{
		super();
		this.popup = popup;
	}

	@Override
	public void handleMessage(Message message)
	{
		popup.setupList();
	}
}
