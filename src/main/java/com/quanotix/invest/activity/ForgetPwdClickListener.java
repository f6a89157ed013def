/*
 * Dispatches clicks on the forgot-password screen: requesting an SMS code, submitting the reset
 * and going back.
 */
package com.quanotix.invest.activity;

import android.view.View;
import android.widget.Toast;

import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.SmsCountdown;
import com.quanotix.invest.util.ViewUtil;

class ForgetPwdClickListener implements View.OnClickListener {
	final ForgetPwdActivity activity;

	ForgetPwdClickListener(ForgetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 验证码
		case R.id.forgetpwd_btn_verification:
			// The button's label is read before the countdown starts and is passed to
			// SmsCountdown.
			String disableStr = ViewUtil.getTrimmedText(activity.verificationButton);
			activity.phone = activity.phoneEdit.getText().toString().trim();
			// The phone number is checked first for emptiness and then for mobile format. Only a
			// number that passes both starts the SMS request and the countdown.
			if (AppHelper.isEmpty(activity.phone)) {
				Toast.makeText(activity, "手机号码不能为空", Toast.LENGTH_SHORT).show();
			} else if (!AppHelper.isMobileNumber(activity.phone)) {
				Toast.makeText(activity, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
			} else {
				new SendSmsCodeTask(activity).execute();
				new SmsCountdown(activity.context, activity.verificationButton, disableStr).start();
			}
			break;
		// 重置提交信息
		case R.id.forgetpwd_btn_confirm:
			activity.newPwd = ViewUtil.getInputText(activity.newPwdEdit);
			activity.submitReset();
			break;
		// title返回
		case R.id.title_back_btn:
			activity.finish();
			break;
		}

	}
}
