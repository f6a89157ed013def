/*
 * Reset trade password screen that uses a check code generated on the device. initViews creates
 * the first code and shows it in checkCodeView. Tapping that view replaces the code. On submit,
 * the trimmed phone, password, confirmation and code are validated, including an exact match
 * against expectedCheckCode, and only then is ResetDealPwdTask started with this activity. After
 * every submit attempt a new code is generated, so each code serves at most one try.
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
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;

/**
 * 重置交易密码
 * 
 */
public class ForgetTradePwdActivity extends Activity implements View.OnClickListener {
	private TextView titleView;
	private TextView checkCodeView;
	private Button backButton;
	private EditText phoneEdit;
	private EditText tradePwdEdit;
	private EditText confirmTradePwdEdit;
	private EditText checkCodeEdit;
	String phone;
	String tradePwd;
	private String confirmTradePwd;
	/**
	 * Private, so only this class uses it: it is compared in validateInputs and replaced on each
	 * tap of the code view and after each submit.
	 */
	private String expectedCheckCode;
	Button submitButton;
	public Context appContext = this;
	String responseMessage;
	LoadingDialog2 loadingDialog;
	Context context = this;
	final Handler handler = new ForgetTradePwdHandler(this);

	private void initViews() {
		titleView = (TextView) findViewById(R.id.title_tv);
		checkCodeView = (TextView) findViewById(R.id.check_code_tv);
		backButton = (Button) findViewById(R.id.title_back_btn);

		backButton.setVisibility(View.VISIBLE);
		loadingDialog = new LoadingDialog2(appContext, null);

		submitButton = (Button) findViewById(R.id.trade_pwd_submint_btn);

		titleView.setText("忘记密码");
		phoneEdit = (EditText) findViewById(R.id.trade_phone_no_edt);
		tradePwdEdit = (EditText) findViewById(R.id.trade_pwd_input_edt);
		confirmTradePwdEdit = (EditText) findViewById(R.id.confirm_trade_pwd_input_edt);
		checkCodeEdit = (EditText) findViewById(R.id.trade_check_code_edt);
		// Generated here so a code exists before the user can press submit.
		expectedCheckCode = AppHelper.generateRandomCode();
		checkCodeView.setText(expectedCheckCode);
	}

	/**
	 * Checks run in order and the first failure shows its toast. The code comparison uses equals,
	 * so case and every character must match the displayed code.
	 */
	private boolean validateInputs(String ph, String pwd, String confirmPwd,
			String codeInput) {
		boolean isReady = false;
		if (AppHelper.isEmpty(ph)) {
			Toast.makeText(context, "手机号码不能为空", 0).show();
		} else if (!AppHelper.isMobileNumber(ph)) {
			Toast.makeText(context, "手机号码格式不正确", 0).show();
		} else if (AppHelper.isEmpty(pwd)) {
			Toast.makeText(context, "请输入新交易密码", 0).show();
		} else if (AppHelper.isEmpty(confirmPwd)) {
			Toast.makeText(context, "请再次输入交易密码", 0).show();
		} else if (!confirmPwd.equals(pwd)) {
			Toast.makeText(context, "两次交易密码不一致", 0).show();
		} else if (AppHelper.isEmpty(codeInput)) {
			Toast.makeText(context, "验证码不能为空", 0).show();
		} else if (!codeInput.equals(expectedCheckCode)) {
			Toast.makeText(context, "验证码不正确", 0).show();
		} else {
			isReady = true;
		}

		return isReady;
	}

	private void setupListeners() {
		backButton.setOnClickListener(this);
		checkCodeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int i = v.getId();
		if (i == R.id.title_back_btn) {
			finish();

		} else if (i == R.id.check_code_tv) {
			expectedCheckCode = AppHelper.generateRandomCode();
			checkCodeView.setText(expectedCheckCode);

		} else if (i == R.id.trade_pwd_submint_btn) {
			phone = ViewUtil.getTrimmedText(phoneEdit);
			tradePwd = ViewUtil.getTrimmedText(tradePwdEdit);
			confirmTradePwd = ViewUtil.getTrimmedText(confirmTradePwdEdit);
			String checkCodeInput = ViewUtil.getTrimmedText(checkCodeEdit);

			if (validateInputs(phone, tradePwd, confirmTradePwd, checkCodeInput)) {
				// Re-read without trimming after validation, so " 123456 " passes as "123456" but
				// tradePwd keeps the surrounding spaces.
				tradePwd = tradePwdEdit.getText().toString();

				ResetDealPwdTask resetDealPwdTask = new ResetDealPwdTask(this);
				resetDealPwdTask.execute();

			}
			// Runs whether validation passed or failed, so a retry needs the newly shown code.
			expectedCheckCode = AppHelper.generateRandomCode();
			checkCodeView.setText(expectedCheckCode);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forget_trade_pwd);
		initViews();
		setupListeners();
	}
}
