/*
 * Static UI helpers that turn server code strings, parsed through CommonUtils, into button text,
 * images and labels, and that wrap toasts, confirm dialogs, trimmed text and amount parsing.
 * Account loading runs on AccountLoader or AccountRefresher threads whose handlers fill the views.
 * Submit results are shown through SubmitTask on the UI thread. The countdown keeps its handler
 * and remaining seconds in static fields shared with CountdownHandler, so only one countdown runs
 * at a time. Each call that creates a handler needs a calling thread with a Looper.
 */
package com.quanotix.invest.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.LoginActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.RemainTimeBean;
import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.view.LoadingDialog2;
import com.quanotix.invest.view.ToastManager;

import app.numeric.NumberUtils;

public class ViewUtil {
	/**
	 * Log tag, also used by AccountRefresher.
	 */
	final static String TAG = ViewUtil.class.getSimpleName();

	/**
	 * 同步加载账户信息并填充到控件
	 */
	public static int loadAccountSync(Context context, TextView tv_accouSum, TextView tv_usable) {
		// The handler is built here, on the calling thread. join blocks that thread until the
		// fetch ends, and the views change only when that thread's looper later handles the
		// message.
		Thread thread = new AccountLoader(context, tv_accouSum, tv_usable);
		int ret = 0;
		try {
			thread.start();
			thread.join();
		} catch (InterruptedException e) {
			// An interrupt ends the wait early, and the method still returns.
			e.printStackTrace();
		}
		// ret is never changed, so the result is always 0.
		return ret;
	}

	public static void showToast(Context context, int res) {
		ToastManager.getInstance().showToast(res, context);
	}

	public static void showToast(Context context, String msg) {
		ToastManager.getInstance().showToast(msg, context);
	}

	/**
	 * Takes an explicit duration; SubmitHandler passes 3000 when it shows server messages.
	 */
	public static void showToast(Context context, String msg, int duration) {
		ToastManager.getInstance().showToast(context, msg, duration);
	}

	/**
	 * 设置对话框
	 * 
	 * @param context
	 *            当时上下文
	 * @param title
	 *            对话框标题
	 * @param msg
	 *            对话框信息
	 * @param listener
	 *            监听器
	 */
	public static void showConfirmDialog(Context context, String title,
			String msg, DialogInterface.OnClickListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton("确定", listener);
		// A null listener on the cancel button just closes the dialog.
		builder.setNegativeButton("取消", null);
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 在UI线程处理提交结果
	 */
	public static void postSubmit(Context context, SubmitBean bean, String msg, View view,
			LoadingDialog2 loadingDialog2) {
		((Activity) context).runOnUiThread(new SubmitTask(bean, msg, context, loadingDialog2, view));
	}

	/**
	 * 设置债权状态,设置按钮文字
	 */
	static final public void setDebtStatus(Button button, String status) {
		Log.i("ViewUtil", "setDebtStatus() status =" + status);
		int state = CommonUtils.parseIntSafe(status);
		// Codes outside 1 to 7 leave the button untouched, and code 2 only makes it clickable
		// while keeping whatever text it already has.
		switch (state) {
		case 1: // 审核中
			button.setText("审 核 中");
			button.setClickable(false);
			break;
		case 2: // 正在拍卖
			button.setClickable(true);
			break;
		case 3:// 拍卖成功
			button.setText("竞拍成功");
			button.setClickable(false);
			break;
		case 4: // 拍卖失败
			button.setText("竞拍失败");
			button.setClickable(false);
			break;
		case 5: // 已撤销
			button.setText("撤 销");
			button.setClickable(false);
			break;
		case 6:// 审核失败
			button.setText("审核失败");
			button.setClickable(false);
			break;
		case 7:// 提前还款
			button.setText("提前还款");
			button.setClickable(false);
			break;
		}
	}

	/**
	 * 启动软键盘
	 */
	public static void focusAndShowKeyboard(EditText editText) {
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
		InputMethodManager inputManager = (InputMethodManager) editText
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the keyboard state, so calling this while the keyboard is already
		// shown can hide it.
		inputManager.toggleSoftInput(0,
				InputMethodManager.SHOW_FORCED);
	}

	/**
	 * 标状态处理，设置按钮状态,选择状态背景
	 */
	static final public void setInvestButton(ImageButton button, String status) {
		int state = 0;
		// An empty status returns before any change, leaving the button as it was.
		if (CommonUtils.isEmptyString(status)) {
			return;
		} else {
			state = CommonUtils.parseIntSafe(status);
		}
		// Only code 2 enables the button; unknown codes disable it but keep its current
		// background.
		switch (state) {
		case 5: // 已还完
			button.setEnabled(false);
			button.setBackgroundResource(R.drawable.borrow_status_alrepay);
			break;
		case 4: // 还款中
			button.setEnabled(false);
			button.setBackgroundResource(R.drawable.borrow_status_repaing);
			break;
		case 3: // 已满标
			button.setEnabled(false);
			button.setBackgroundResource(R.drawable.borrow_status_alfull);
			break;
		case 1: // 等待材料
			button.setEnabled(false);
			button.setBackgroundResource(R.drawable.borrow_status_examing);
			break;
		case 2: // 去投标
			button.setEnabled(true);
			button.setBackgroundResource(R.drawable.btn_my_invest);
			break;
		case 6: // 流标
			button.setEnabled(false);
			button.setBackgroundResource(R.drawable.borrow_status_flow);
			break;
		default:
			button.setEnabled(false);
			break;
		}
	}

	/**
	 * 设置信用标识
	 */
	static final public void setCreditLogo(ImageView imageCredit,
			String credit) {
		System.out.println("ViewUtil.setCredit [" + credit + "]");
		if (CommonUtils.isEmptyString(credit)) {
			return;
		}
		// The value is parsed as a double and truncated, so "3.9" picks credit_logo3. Values
		// outside 1 to 7 keep the current image, but the view is still made visible.
		int tempCredit = (int) CommonUtils.parseDoubleSafe(credit);
		if (tempCredit == 1) {
			imageCredit.setImageResource(R.drawable.credit_logo1);
		} else if (tempCredit == 2) {
			imageCredit.setImageResource(R.drawable.credit_logo2);
		} else if (tempCredit == 3) {
			imageCredit.setImageResource(R.drawable.credit_logo3);
		} else if (tempCredit == 4) {
			imageCredit.setImageResource(R.drawable.credit_logo4);
		} else if (tempCredit == 5) {
			imageCredit.setImageResource(R.drawable.credit_logo5);
		} else if (tempCredit == 6) {
			imageCredit.setImageResource(R.drawable.credit_logo6);
		} else if (tempCredit == 7) {
			imageCredit.setImageResource(R.drawable.credit_logo7);
		}
		imageCredit.setVisibility(View.VISIBLE);
	}

	/**
	 * 设置借款类型
	 */
	static final public void setBidTypeIcon(ImageView imageBid, String type, String periodUnit) {
		int tempType = 0;
		// An empty type returns before periodUnit is checked, so even a day-period loan gets no
		// icon.
		if (CommonUtils.isEmptyString(type)) {
			return;
		} else {
			tempType = (int) CommonUtils.parseDoubleSafe(type);
		}
		// periodUnit 2 overrides every type code. Otherwise type 3 and unknown codes fall through
		// to bid_credit, and "2.0" counts as 2.
		if (isBidding(periodUnit)) {
			imageBid.setImageResource(R.drawable.bid_day);
			return;
		}
		switch (tempType) {
		case 1:
			imageBid.setImageResource(R.drawable.bid_purge);
			break;
		case 2:
			imageBid.setImageResource(R.drawable.bid_second);
			break;
		case 4:
			imageBid.setImageResource(R.drawable.bid_indeed);
			break;
		case 5:
			imageBid.setImageResource(R.drawable.bid_warrant);
			break;
		default:
			imageBid.setImageResource(R.drawable.bid_credit);
			break;
		}
	}
	
	/**
	 * 判断是否是天标
	 */
	private static boolean isBidding(String periodUnit) {
		// Period unit code 2 means the period is counted in days, as setPeriodText shows with 天;
		// any other value means months.
		return CommonUtils.parseIntSafe(periodUnit) == 2;
	}

	/**
	 * 设置拍卖类型
	 */
	static final public void setAuctionType(TextView auctionType, String type) {
		// Empty text changes nothing. Only "1" after trimming, such as " 1 ", gives 明拍, and any
		// other text gives 暗拍.
		if (CommonUtils.isEmptyString(type)) {
			return;
		} else if ("1".equals(type.trim())) {
			auctionType.setText("明拍");
		} else {
			auctionType.setText("暗拍");
		}
	}

	/**
	 * 设置借贷类型
	 */
	static final public void setLoanTypeText(TextView textView, String type,
			String periodUnit) {
		int tempType = CommonUtils.parseIntSafe(type);
		// There is no empty check here, so every call sets some text. The day-period label is
		// checked first, then the type labels, and codes other than 1, 2, 4 and 5 show 信用借款.
		if (isBidding(periodUnit)) {
			textView.setText("天标借款");
			return;
		}
		switch (tempType) {
		case 1:
			textView.setText("净值借款");
			break;
		case 2:
			textView.setText("秒还借款");
			break;
		case 4:
			textView.setText("实地考察");
			break;
		case 5:
			textView.setText("机构担保借款");
			break;
		default:
			textView.setText("信用借款");
			break;
		}
	}
	
	/**
	 * The single countdown handler, shared with CountdownHandler, which schedules each next tick
	 * through this field.
	 */
	static Handler countdownHandler = null;
	/**
	 * Seconds left; CountdownHandler decrements it once per tick and copies it into the bean.
	 */
	static long remainSeconds;
	
	/**
	 * 开始倒计时
	 */
	public static void startCountdown(RemainTimeBean bean, TextView textView) {
		remainSeconds = bean.getSecond();
		// Pending ticks of the earlier countdown are removed, so that countdown stops once it is
		// replaced.
		if (countdownHandler != null) {
			countdownHandler.removeMessages(0);
			countdownHandler = null;
		}
		countdownHandler = new CountdownHandler(bean, textView);
		// The first tick runs at once, so a bean holding 60 shows 59 immediately and then one less
		// each second.
		countdownHandler.sendEmptyMessage(0);
	}

	
	/**
	 * 设置还款类型
	 */
	static final public void setRepayType(String type, TextView repayType) {
		// Empty input leaves the text unchanged; codes other than 1, 2 and 3 show 一次性还本付息.
		if (CommonUtils.isEmptyString(type)) {
			return;
		}
		int t = CommonUtils.parseIntSafe(type);
		switch (t) {
		case 1:
			repayType.setText("按月等额本息还款");
			break;
		case 2:
			repayType.setText("按先息后本还款");
			break;
		case 3:
			repayType.setText("秒还");
			break;
		default:
			repayType.setText("一次性还本付息");
			break;
		}
	}

	/**
	 * 设置奖励信息
	 */
	static final public void setRewardText(String model, String reward,
			TextView rewardText) {
		// A reward of zero or less, or model "1", means no reward. Model "2" shows whole yuan, so
		// "100" gives 100元, and any other model shows a percentage, so "2.5" gives 2.5%.
		if (CommonUtils.parseDoubleSafe(reward) <= 0 || model.equals("1")) {
			rewardText.setText("不设置奖励");
		} else if (model.equals("2")) {
			rewardText.setText(Math.abs(CommonUtils.parseIntSafe(reward)) + "元");
		} else {
			rewardText.setText(Math.abs(CommonUtils.parseDoubleSafe(reward)) + "%");
		}
	}


	/**
	 * 检查是否登录，如果没有登录，就跳转到登录
	 */
	public static boolean requireLogin(Context context) {
		// Returns true when the user is not logged in, after asking AppHelper to open
		// LoginActivity with isTrans set, so the caller should stop; false means the user is
		// logged in.
		boolean isLogin = PrefsUtils.getBoolean(context, "isLogin", false);
		if (!isLogin) {
			Bundle bundle = new Bundle();
			bundle.putBoolean("isTrans", true);
			AppHelper.startActivity(context, LoginActivity.class, 1, bundle);
			return true;
		}
		return false;
	}

    /**
     * Whitespace-only text counts as blank. An EditText argument picks the EditText overload
     * below, which behaves the same.
     */
    public static boolean isBlank(TextView view) {
        return AppHelper.isEmpty(view.getText().toString().trim());
    }

    /**
	 * 填充账户信息
	 */
	public static void loadAccountAsync(Context context, TextView accountSum,
			TextView accountAvail) {
		// Returns at once; the refresher's handler is built on this calling thread, which later
		// fills the views.
		new AccountRefresher(context, accountSum, accountAvail).start();
	}

	/**
	 * 标状态处理，设置按钮状态,描述
	 */
	static final public void setBidButtonText(Button button, String bidStatus) {
		int dstate = CommonUtils.parseIntSafe(bidStatus);
		// Sets text only for codes 1 to 6 and leaves the enabled state alone.
		switch (dstate) {
		case 5: // 已还完
			button.setText("已 还 完");
			break;
		case 4: // 还款中
			button.setText("还 款 中");
			break;
		case 2: // 正在投标
			button.setText("去 投 标");
			break;
		case 3: // 已满标
			button.setText("已 满 标");
			break;
		case 1: // 等待材料
			button.setText("等待资料");
			break;
		case 6: // 流标
			button.setText("流 标");
			break;
		}
	}

	/**
	 * 判断借款类型，类型为2时显示
	 */
	static final public void showIfTypeTwo(ImageView mgBorrowImage, String typeStr) {
		double type = CommonUtils.parseDoubleSafe(typeStr);
		// "2", "2.0" and "2.00" all match. The image is only ever shown and never hidden, so a
		// reused view keeps its earlier visibility.
		if (type == 2.0) {
			mgBorrowImage.setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * 设置认证状态
	 */
	static final public void setAuditStatus(TextView auditText, String auditStatue) {
		// The comparison is exact and untrimmed, so " 1" and "3" both give 审核通过, as does any other
		// non-empty value.
		if (CommonUtils.isEmptyString(auditStatue)) {
			auditText.setText("未上传");
		} else if (auditStatue.equals("1")) {
			auditText.setText("审核中");
		} else if (auditStatue.equals("2")) {
			auditText.setText(" 审核不通过");
		} else {
			auditText.setText("审核通过");
		}
	}

	/**
	 * 设置投资期限
	 */
	static final public void setPeriodText(String periodUnit, String periodVal,
			TextView view) {
		// Both values are needed. periodVal is shown as given, so ("2", "15") gives 15天 and ("1",
		// "3") gives 3个月.
		if (CommonUtils.isEmptyString(periodUnit)
				|| CommonUtils.isEmptyString(periodVal)) {
			return;
		} else {
			if (isBidding(periodUnit)) {
				view.setText(periodVal + "天");
			} else {
				view.setText(periodVal + "个月");
			}
		}
	}

	/**
	 * 借款状态提示
	 * 
	 * @return true 不可投，false可投
	 */
	static final public boolean showStatusToast(Context context, String status) {
		int dstate = CommonUtils.parseIntSafe(status);
		boolean ret = true;
		// Only code 2 returns false, and it shows no toast. Every other code, unknown ones
		// included, shows a toast and returns true, with 流标 as the default text.
		switch (dstate) {
		case 5: // 已还完
			showToast(context, "已 还 完");
			break;
		case 4: // 还款中
			showToast(context, "还 款 中");
			break;
		case 2: // 正在投标
			ret = false;
			break;
		case 3: // 已满标
			showToast(context, "已 满 标");
			break;
		case 1: // 等待材料
			showToast(context, "等待发标人资料");
			break;
		default: // 流标
			showToast(context, "流 标");
			break;
		}
		return ret;
	}

    /**
     * 判断EditText内容是否为空（只有空格也算空）
     */
    public static boolean isBlank(EditText view) {
        return AppHelper.isEmpty(view.getText().toString().trim());
    }
    
    /**
     * 从TextView获取金额
     */
    static final public double getAmount(TextView view) {
		// Commas are stripped before the numeric check, so "1,234.50" yields 1234.5; text that
		// NumberUtils.isNumeric rejects yields 0.
		String value = getTrimmedText(view).trim().replace(",", "");
		double amount = 0;
		if (NumberUtils.isNumeric(value)) {
			amount = Double.parseDouble(value);
		}
		return amount;
	}


	/**
	 * 返回除去空格之后的文本
	 */
	static final public String getTrimmedText(TextView textView) {
		return textView.getText().toString().trim();
	}

	/**
	 * 返回EditText除去空格之后的文本
	 */
	public static String getInputText(EditText editText) {
		return editText.getText().toString().trim();
	}

	/**
	 * 设置债权标图标
	 */
	static final public void setDebtStatusIcon(ImageView imageView, String status) {
		// Mirrors setDebtStatus with images. Only code 2 is clickable, and unknown codes become
		// unclickable with the image left as it was.
		switch (CommonUtils.parseIntSafe(status)) {
		case 1: // 审核中
			imageView.setImageResource(R.drawable.debt_status_examing);
			imageView.setClickable(false);
			break;
		case 2: // 正在拍卖
			imageView.setImageResource(R.drawable.btn_auction);
			imageView.setClickable(true);
			break;
		case 3:// 拍卖成功
			imageView.setImageResource(R.drawable.debt_status_auction_succ);
			imageView.setClickable(false);
			break;
		case 4: // 拍卖失败
			imageView.setImageResource(R.drawable.debt_status_auction_fail);
			imageView.setClickable(false);
			break;
		case 5: // 已撤销
			imageView.setImageResource(R.drawable.debt_status_cancel);
			imageView.setClickable(false);
			break;
		case 6:// 审核失败
			imageView.setImageResource(R.drawable.debt_status_emxain_fail);
			imageView.setClickable(false);
			break;
		case 7:// 提前还款
			imageView.setImageResource(R.drawable.debt_status_befor_repay);
			imageView.setClickable(false);
			break;
		default:
			imageView.setClickable(false);
			break;
		}
	}

	/**
	 * 借款状态显示
	 */

	static final public void setBorrowStatusText(TextView textView,
			String status) {
		Log.i(TAG, "setBorrowStatus() =" + status);
		// Codes outside 1 to 6 leave the text unchanged.
		int s = CommonUtils.parseIntSafe(status);
		if (1 == s) {
			textView.setText("默认等待资料");

		} else if (2 == s) {
			textView.setText("正在招标中");

		} else if (3 == s) {
			textView.setText("已满标");
		} else if (4 == s) {
			textView.setText("还款中");
		} else if (5 == s) {
			textView.setText("已还完");
		} else if (6 == s) {
			textView.setText("流标");
		}
	}

	/**
	 * 从EditText中获取输入的金额
	 */
	static final public double getAmountFromEdit(EditText editText) {
		// As with getAmount, rejected input yields 0, so a caller cannot tell it apart from a
		// typed zero.
		String tx = getInputText(editText).trim().replace(",", "");
		double amount = 0;
		// Thousands separators are removed before the check, as in getAmount.
		if (NumberUtils.isNumeric(tx)) {
			amount = Double.parseDouble(tx);
		}
		return amount;
	}

	/**
	 * 设置限制金额
	 */
	static final public void setLimitText(TextView textView, String minFTratio) {
		int limit = CommonUtils.parseIntSafe(minFTratio);
		// Zero or negative limits mean no limit, so "0" shows 无限制 and "500" shows 500元.
		if (limit <= 0) {
			textView.setText("无限制");
		} else {
			textView.setText(limit + "元");
		}
	}

}
