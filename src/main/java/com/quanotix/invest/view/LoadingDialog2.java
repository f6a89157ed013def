package com.quanotix.invest.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载提示Popup
 * 
 * A small popup with a spinner and a message, shown over the part of the screen that is busy
 * (a form while it submits, an image while it uploads). A null message shows "加载中……".
 */
public class LoadingDialog2 extends PopupWindow {

	public LoadingDialog2(Context context, String message) {
		super(context);
		LinearLayout contentView = new LinearLayout(context);
		contentView.setOrientation(LinearLayout.HORIZONTAL);
		contentView.setGravity(Gravity.CENTER_VERTICAL);
		contentView.setPadding(24, 16, 24, 16);
		contentView.setBackgroundColor(0xcc000000);
		contentView.addView(new ProgressBar(context));
		TextView messageView = new TextView(context);
		messageView.setTextColor(Color.WHITE);
		messageView.setPadding(16, 0, 0, 0);
		messageView.setText(message == null ? "加载中……" : message);
		contentView.addView(messageView);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Not focusable and not closed by outside touches: it goes away when the work ends.
		setOutsideTouchable(false);
	}

	/**
	 * 在父视图中间显示
	 */
	public void show(ViewParent parent) {
		showAtLocation((View) parent, Gravity.CENTER, 0, 0);
	}
}
