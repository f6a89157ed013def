/*
 * Lets the user set a trade password, protected by a check code that is shown on screen. onCreate
 * inflates the layout, looks up the views, shows a first code and then binds the click listeners.
 * On submit, the two password fields and the typed code are read as typed, and checkInput runs the
 * checks in order. UpdateDealPwdTask starts only when all the checks pass. The shown code is
 * replaced after each submit, and the forget link opens ForgetTradePwdActivity.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.view.LoadingDialog2;


public class TradePwdSetActivity extends Activity implements OnClickListener {

	LoadingDialog2 loadingDialog;
	private Button backBtn;
	private TextView titleTv;
	private EditText tradePwdEdt;
	
	private EditText confirmTradePwdEdt;
	
	
	
	private EditText checkCodeEdt;
	private TextView checkCodeTv;
	 private TextView forgetPwdTv;
	Button submitBtn;
	String tradePwd,unusedCode, checkCode;
	private String confirmTradePwd;
	private String randomCode;
	Context context = this;

	private void initViews() {
		loadingDialog = new LoadingDialog2(context, null);
		titleTv = (TextView) findViewById(R.id.title_tv);
		backBtn = (Button) findViewById(R.id.title_back_btn);
		submitBtn = (Button) findViewById(R.id.trade_submit_btn);
		backBtn.setVisibility(View.VISIBLE);
		titleTv.setText("交易密码设置");
		tradePwdEdt = (EditText) findViewById(R.id.trade_pwd_edt);
		confirmTradePwdEdt = (EditText) findViewById(R.id.confirm_trade_pwd_edt);
		checkCodeEdt = (EditText) findViewById(R.id.trade_check_code_edt);
		checkCodeTv = (TextView) findViewById(R.id.trade_check_code_tv);
		forgetPwdTv = (TextView) findViewById(R.id.forget_trad_pwd_tv);
	}

	final Handler handler = new TradePwdSetHandler(this);

	/**
	 * The randomCode parameter is the code the user typed and hides the field. The expected code
	 * is read through this.randomCode.
	 */
	private boolean checkInput(String tradePwd, String confirmTradePwd,
			String randomCode) {
		boolean flag = false;
		if (AppHelper.isEmpty(tradePwd)) {
			Toast.makeText(context, "请输人交易密码", Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(confirmTradePwd)) {
			Toast.makeText(context, "请确认交易密码", Toast.LENGTH_SHORT).show();

		} else if (!confirmTradePwd.equals(tradePwd)) {
			Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(randomCode)) {
			Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
		} else {
			// If the screen shows 4821 and the user types 4812, the check fails and a new code is
			// shown at once. onClick then replaces that code again.
			if (!randomCode.equals(this.randomCode)) {
				Toast.makeText(context, "验证码不正确", Toast.LENGTH_SHORT).show();
				this.randomCode = AppHelper.generateRandomCode();
				checkCodeTv.setText(this.randomCode);
			} else {
				flag = true;
			}
		}

		return flag;
	}

	private void refreshCode() {
		randomCode = AppHelper.generateRandomCode();
		checkCodeTv.setText(randomCode);
	}

	private void bindListeners() {
		backBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		checkCodeTv.setOnClickListener(this);
		forgetPwdTv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
			break;
		case R.id.trade_check_code_tv:
			randomCode = AppHelper.generateRandomCode();
			checkCodeTv.setText(randomCode);
			break;
		case R.id.trade_submit_btn:
			// Text is taken untrimmed, so spaces count in the password, and a typed code with a
			// trailing space fails the comparison.
			tradePwd = tradePwdEdt.getText().toString();
			confirmTradePwd = confirmTradePwdEdt.getText().toString();
			checkCode = checkCodeEdt.getText().toString();
			if (checkInput(tradePwd, confirmTradePwd, checkCode)) {
				new UpdateDealPwdTask(this).execute();
			}
			// A new code is drawn after every submit attempt, pass or fail, so a code cannot be
			// reused.
			randomCode = AppHelper.generateRandomCode();
			checkCodeTv.setText(randomCode);
			break;
		case R.id.forget_trad_pwd_tv:
			startActivity(new Intent(context,ForgetTradePwdActivity.class));
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature has to be requested before setContentView, or Android rejects it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_trade_pwd_set);
		initViews();
		// Without this call, randomCode stays null until the code view is tapped, and no typed
		// code could match it.
		refreshCode();
		bindListeners();
	}
}
