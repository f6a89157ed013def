/*
 * Updates the owner's button on each countdown tick. While time remains, the button is disabled
 * and shows the seconds left. Once secondsLeft reaches zero, it is re-enabled with its normal text
 * and size.
 */
package com.quanotix.invest.util;

import android.os.Handler;
import android.os.Message;

class CountdownHandler2 extends Handler {
	final SmsCountdown owner;

	CountdownHandler2(SmsCountdown smsCountdown) {
		this.owner = smsCountdown;
	}

	private int[] location;
	private int yPosition;

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			if (owner.secondsLeft > 0) {
				owner.button.setEnabled(false);
				location = new int[2];
				owner.button.getLocationOnScreen(location);
				yPosition = location[1];
				// The seconds label is written only when the button's top edge is more than 120
				// pixels down the screen; otherwise the text is left as it was.
				if (yPosition > 120) {
					owner.button.setText(owner.secondsLeft + "秒后重新发送");
				}
				owner.button.setTextSize(10.0f);
			} else {
				// Stops further ticks; without this, CountdownTask would keep decrementing
				// secondsLeft below zero.
				owner.timer.cancel();
				owner.button.setEnabled(true);
				owner.button.setText(owner.normalText);
				owner.button.setTextSize(14.0f);
			}
			break;
		default:
			break;
		}
	}
}
