/*
 * Builds a message-entry popup in code and posts its text from a worker thread. The public
 * constructor used sets exactly one owner, and that owner decides delivery: a debt tab gets a
 * handler message, a loan page gets a toast and, on success, a reload on the main thread. The
 * popup closes as soon as sending starts, so the answer never returns to it.
 */
package com.quanotix.invest.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.quanotix.invest.detail.LeaveMsgFragment;
import com.quanotix.invest.detail2.LeaveMessageTab;
import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布留言Popup
 * 
 * Takes the text of a message and posts it on a loan (from the loan detail's message page,
 * "addBorrowMsg.do") or on a debt (from the debt detail's message tab, "addDebtMsg.do"), with
 * info {"id": the loan or debt id, "msgContent": the text}. The list is loaded again after a
 * post; a debt's tab gets the result as its handler's message 1 with the error code in arg1.
 */
public class LeaveMsgPopup extends PopupWindow implements View.OnClickListener {

	static final String BORROW_MSG_PATH = "addBorrowMsg.do";
	static final String DEBT_MSG_PATH = "addDebtMsg.do";

	private final Context context;
	private final String id;
	private final String path;
	private LeaveMsgFragment borrowOwner;
	private LeaveMessageTab debtOwner;
	/**
	 * Bound to the main looper so the loan-page branch of postMessage, which runs on a worker
	 * thread, can show toasts and reload the list.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private EditText contentEdit;
	private Button sendButton;

	/**
	 * 标的留言
	 */
	public LeaveMsgPopup(Context context, LeaveMsgFragment owner, String borrowId) {
		// The shared constructor runs first and builds the views; the owner is assigned
		// afterwards, which is why the owner fields cannot be final.
		this(context, borrowId, BORROW_MSG_PATH);
		this.borrowOwner = owner;
	}

	/**
	 * 债权留言
	 */
	public LeaveMsgPopup(Context context, LeaveMessageTab owner, String debtId) {
		this(context, debtId, DEBT_MSG_PATH);
		this.debtOwner = owner;
	}

	private LeaveMsgPopup(Context context, String id, String path) {
		super(context);
		this.context = context;
		this.id = id;
		this.path = path;
		LinearLayout contentView = new LinearLayout(context);
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setPadding(24, 24, 24, 24);
		contentView.setBackgroundColor(Color.WHITE);
		contentEdit = new EditText(context);
		contentEdit.setHint("请输入留言内容");
		contentEdit.setMinLines(3);
		contentView.addView(contentEdit, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout buttons = new LinearLayout(context);
		buttons.setOrientation(LinearLayout.HORIZONTAL);
		Button cancelButton = new Button(context);
		cancelButton.setText("取消");
		cancelButton.setOnClickListener(this);
		buttons.addView(cancelButton, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		sendButton = new Button(context);
		sendButton.setText("发布");
		sendButton.setOnClickListener(this);
		buttons.addView(sendButton, new LinearLayout.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		contentView.addView(buttons);
		setContentView(contentView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable());
		setFocusable(true);
	}

	@Override
	public void onClick(View v) {
		if (v == sendButton) {
			final String content = ViewUtil.getInputText(contentEdit);
			// An empty text shows a toast and returns before dismiss, so the popup stays open.
			if (content.length() == 0) {
				ViewUtil.showToast(context, "请输入留言内容");
				return;
			}
			// The request runs off the UI thread; content is final so the anonymous thread can
			// read it.
			new Thread() {
				@Override
				public void run() {
					postMessage(content);
				}
			}.start();
		}
		// Reached by both cancel and a started send; the send goes on after the popup is gone.
		dismiss();
	}

	private void postMessage(String content) {
		String info;
		try {
			info = new JSONObject().put("id", id).put("msgContent", content).toString();
		} catch (JSONException e) {
			// If the JSON cannot be built, nothing is sent and neither owner hears anything.
			return;
		}
		SubmitBean bean = HttpUtils.getSubmitBean(context, path, info);
		// A null answer becomes error 0, which is not -1 and so counts as a failure: the debt tab
		// gets arg1 = 0 and the loan page shows the failure toast.
		final int error = bean == null ? 0 : bean.getError();
		// With debtOwner null, this branch relies on borrowOwner having been set by the loan
		// constructor.
		if (debtOwner != null) {
			Message msg = debtOwner.handler31.obtainMessage(1);
			msg.arg1 = error;
			msg.sendToTarget();
		} else {
			handler.post(new Runnable() {
				@Override
				public void run() {
					ViewUtil.showToast(context, error == -1 ? "发布留言成功" : "发布留言失败");
					if (error == -1) {
						borrowOwner.loadData();
					}
				}
			});
		}
	}
}
