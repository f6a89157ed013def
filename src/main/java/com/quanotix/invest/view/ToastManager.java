package com.quanotix.invest.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 提示管理
 * 
 * Keeps one toast on screen: a new message cancels the one still showing, so quick taps do not
 * queue up a line of toasts. Must be called on the UI thread.
 */
public class ToastManager {

	private static ToastManager instance;

	private Toast toast;

	public static synchronized ToastManager getInstance() {
		if (instance == null) {
			instance = new ToastManager();
		}
		return instance;
	}

	public void showToast(int res, Context context) {
		showToast(context.getString(res), context);
	}

	public void showToast(String msg, Context context) {
		show(context, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * @param duration 显示时长（毫秒）
	 */
	public void showToast(Context context, String msg, int duration) {
		final Toast shown = show(context, msg, Toast.LENGTH_LONG);
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				shown.cancel();
			}
		}, duration);
	}

	private Toast show(Context context, String msg, int length) {
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context, msg, length);
		toast.show();
		return toast;
	}
}
