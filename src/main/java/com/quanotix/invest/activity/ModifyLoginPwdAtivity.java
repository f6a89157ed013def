/*
 * Change-password screen. It shows a locally generated captcha, validates the old password, new
 * password, confirmation and captcha, and on success starts ModifyPwdTask with this activity. The
 * captcha is regenerated in onCreate, after every submit, after a wrong entry and when the captcha
 * text is tapped, so each submit is checked against the code on screen at that moment. onClick
 * stores newPwd and oldPwd in fields before validation runs.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.view.LoadingDialog2;

/**
 * 修改登录密码
 */
public class ModifyLoginPwdAtivity extends Activity implements View.OnClickListener {

	private TextView titleText;
	private Button backButton;
	Button submitButton;
	private EditText oldPwdInput;
	private EditText newPwdInput;
	private EditText confirmPwdInput;
	private EditText captchaInput;
	private TextView captchaText;

	private String confirmPwd;
	private String captchaValue;
	private String captcha;

	String newPwd;
	String oldPwd;
	String newPwdMd5;
	String oldPwdMd5;

	Context context = this;
	LoadingDialog2 loadingDialog;

	final Handler handler = new ModifyPwdHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_modify_login_pwd);

		// Generated before initViews, which writes it into captchaText.
		captcha = AppHelper.generateRandomCode();

		initViews();
		initListeners();
	}

	private void initViews() {

		loadingDialog = new LoadingDialog2(context, null);

		titleText = (TextView) findViewById(R.id.title_tv);
		captchaText = (TextView) findViewById(R.id.modify_check_code_tv);
		backButton = (Button) findViewById(R.id.title_back_btn);
		submitButton = (Button) findViewById(R.id.modify_submit_btn);

		backButton.setVisibility(View.VISIBLE);
		titleText.setText("密码修改");
		captchaText.setText(captcha);

		oldPwdInput = (EditText) findViewById(R.id.old_pwd_edt);
		newPwdInput = (EditText) findViewById(R.id.new_pwd_edt);
		confirmPwdInput = (EditText) findViewById(R.id.confirm_new_pwd_edt);
		captchaInput = (EditText) findViewById(R.id.modify_check_code_edt);

	}

	/**
	 * Checks in a fixed order and reports only the first failure: empty old password, empty new
	 * password, new length outside 6 to 20, empty confirmation, mismatch, empty captcha, wrong
	 * captcha. For example, 5 or 21 characters fail, while 6 and 20 pass. Both comparisons use
	 * equals, so they are exact and case-sensitive.
	 */
	private boolean validateInputs(String oldPwd, String newPwd,
			String confirmPwd, String captchaValue) {

		boolean isInputValidated = false;

		if (AppHelper.isEmpty(oldPwd)) {
			Toast.makeText(context, "原密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(newPwd)) {
			Toast.makeText(context, "新密码不能为空", Toast.LENGTH_SHORT).show();
		} else if (newPwd.length() < 6 || newPwd.length() > 20) {
			Toast.makeText(context, "新密码的长度为6~20字符", Toast.LENGTH_SHORT)
					.show();
		} else if (AppHelper.isEmpty(confirmPwd)) {
			Toast.makeText(context, "请确认密码", Toast.LENGTH_SHORT).show();
		} else if (!confirmPwd.equals(newPwd)) {
			Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(captchaValue)) {
			Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!captchaValue.equals(captcha)) {
			Toast.makeText(context, "验证码不正确", Toast.LENGTH_SHORT).show();
			// A wrong captcha is replaced here, and onClick replaces it again right after, so the
			// user sees a second new code.
			captcha = AppHelper.generateRandomCode();
			captchaText.setText(captcha);
		} else {
			isInputValidated = true;
		}

		return isInputValidated;

	}

	private void initListeners() {
		backButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		captchaText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_btn:// 返回
			finish();
			break;
		case R.id.modify_submit_btn: // 提交
			// The raw text is used without trimming, so spaces count toward the 6 to 20 length.
			newPwd = newPwdInput.getText().toString();
			oldPwd = oldPwdInput.getText().toString();

			confirmPwd = confirmPwdInput.getText().toString();
			captchaValue = captchaInput.getText().toString();

			if (validateInputs(oldPwd, newPwd, confirmPwd, captchaValue)) {
				new ModifyPwdTask(this).execute(new String[0]);
			}
			// Runs after every submit, whether validation passed or failed, so a shown code can be
			// used for at most one submit.
			captcha = AppHelper.generateRandomCode();
			captchaText.setText(captcha);
			break;
		case R.id.modify_check_code_tv:
			captcha = AppHelper.generateRandomCode();
			captchaText.setText(captcha);
			break;
		default:
			break;
		}
	}

}
