/*
 * A timer tick that decrements the owner's secondsLeft on the timer thread and sends message 1 to
 * its handler, so the button changes happen on the handler's thread.
 */
package com.quanotix.invest.util;

import android.os.Message;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final SmsCountdown owner;

	CountdownTask(SmsCountdown smsCountdown) {
		this.owner = smsCountdown;
	}

	@Override
	public void run() {
		owner.secondsLeft--;
		Message message = owner.handler.obtainMessage();
		message.what = 1;
		owner.handler.sendMessage(message);
	}
}
