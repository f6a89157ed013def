/*
 * One-second countdown: each message decrements the shared ViewUtil.remainSeconds, copies it into
 * the bean and shows the formatted time. It reschedules itself until the count reaches zero and
 * then shows 0秒.
 */
package com.quanotix.invest.util;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.quanotix.invest.entity.RemainTimeBean;

// 倒计时
class CountdownHandler extends Handler {
	private final RemainTimeBean bean;
    private final TextView textView;
	private String remainText; // 剩余的文字

	CountdownHandler(RemainTimeBean bean, TextView textView) {
		this.bean = bean;
		this.textView = textView;
	}

	@Override
	public void handleMessage(Message msg) {
		ViewUtil.remainSeconds--;
		bean.setSecond(ViewUtil.remainSeconds);
		if (ViewUtil.remainSeconds <= 0) {
			textView.setText("0秒");
		} else {
			remainText = CommonUtils.formatDuration(ViewUtil.remainSeconds);
			textView.setText(remainText);
			// Starting from 3, the ticks leave 2, then 1, then show 0秒, and that last tick
			// schedules nothing more.
			ViewUtil.countdownHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}

}
