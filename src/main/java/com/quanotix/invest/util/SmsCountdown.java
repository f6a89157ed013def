/*
 * Disables a button and relabels it once a second during a countdown. start schedules
 * CountdownTask on a daemon Timer. Each tick decrements secondsLeft and messages the handler, and
 * CountdownHandler2 restores the button when the count reaches zero.
 */
package com.quanotix.invest.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Button;

import java.util.Timer;

/**
 * 说明: 短信验证码倒计时等待
 * 
 */
public class SmsCountdown {
	public int secondsLeft = 60;
	Timer timer;
	/**
	 * Created with the object, so it is bound to the Looper of the constructing thread; construct
	 * on the UI thread, because the handler changes the button.
	 */
	final Handler handler = new CountdownHandler2(this);
	Button button;
	String normalText;
	private Context context;

	public SmsCountdown(Context context, Button button, String normalText) {
		this.context = context;
		this.button = button;
		this.normalText = normalText;
	}

	public void start() {
		timer = new Timer(true);
		CountdownTask task = new CountdownTask(this);
		// secondsLeft is not reset here, so each instance counts down from its current value; from
		// 60, the button re-enables about a minute later.
		timer.schedule(task, 100, 1000); // 延时100ms，循环间隔1000ms
	}

}
