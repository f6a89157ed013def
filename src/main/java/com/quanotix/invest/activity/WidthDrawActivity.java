/*
 * Withdrawal screen. onCreate finds the views, starts WithdrawInitTask to load the balance and
 * then binds the click handlers. Requesting a code starts SmsCodeTask and a countdown on the
 * button at the same time. Confirming copies the three inputs into fields and, if validateInput
 * accepts them, starts WithdrawSubmitTask with this activity. Nothing in this class assigns the
 * account, balance or bank fields; they are package-visible to the classes this activity passes
 * itself to.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.invest.R;
import com.quanotix.invest.util.SmsCountdown;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog;

/**
 * 提现界面
 * 
 *
 */
public class WidthDrawActivity extends Activity implements View.OnClickListener {
	Context context = this;
	String realName, phone, cardNo, bank;
	String accountAmount, canUseMoney, frozenMoney;
	String bankCode;
	double maxWithdrawAmount;
	double canUseMoneyValue, frozenMoneyValue;
	private Button receiveCodeBtn, confirmBtn, titleBackBtn,
			withdrawRecordBtn;
	private EditText pwdEdt, amountEdt, mobileCodeEdt;
	private TextView titleTv;
	LoadingDialog loadingDialog;
	String tradePasswordInput, withdrawAmountInput, mobileCodeInput;
	TextView bankTv, cardNoTv, realNameTv, 
			userPhoneTv, accountAmountTv, canUseMoneyTv, frozenMoneyTv;
	public String lastResponse;
	final Handler handler = new WithdrawHandler(this);
	TextView maxWithdrawTv;

	private void initViews() {
		// The dialog is created before loadBalance starts its task in onCreate.
		loadingDialog = LoadingDialog.create(context);
		titleTv = (TextView) findViewById(R.id.title_tv);//标题
		maxWithdrawTv = (TextView) findViewById(R.id.max_withdraw_tv);//最大提现
		// 初始化页面按钮
		titleBackBtn = (Button) findViewById(R.id.title_back_btn);//返回
		withdrawRecordBtn = (Button) findViewById(R.id.withdraw_record_btn);//提现记录按钮
		// Both title buttons are made visible in code, whatever the layout says.
		withdrawRecordBtn.setVisibility(View.VISIBLE);
		receiveCodeBtn = (Button) findViewById(R.id.mobile_receive_code_btn);//收验证码按钮
		confirmBtn = (Button) findViewById(R.id.confirm_submint_btn);//确认提现
		titleBackBtn.setVisibility(View.VISIBLE);
		titleTv.setText("提现");
		realNameTv = (TextView) findViewById(R.id.real_name_tv);//用户名
		userPhoneTv = (TextView) findViewById(R.id.user_phone_tv);//用户手机号
		accountAmountTv = (TextView) findViewById(R.id.accout_amount_tv);//账户余额
		canUseMoneyTv = (TextView) findViewById(R.id.can_user_money_tv);//可用余额
		frozenMoneyTv = (TextView) findViewById(R.id.frozen_money_tv);//冻结余额
		bankTv = (TextView) findViewById(R.id.withdraw_bank_tv);//提现银行
		cardNoTv = (TextView) findViewById(R.id.withdraw_cardNo_tv);//银行卡尾号
		pwdEdt = (EditText) findViewById(R.id.withdraw_pwd_edt);//交易密码
		amountEdt = (EditText) findViewById(R.id.withdraw_sum_edt);//填写提现金额
		mobileCodeEdt = (EditText) findViewById(R.id.mobile_code_edt);//手机验证码
	}

	/**
	 * 验证提现输入
	 * 
	 * @param tradePasswordString
	 *            交易密码
	 * @param withdrawAmountString
	 *            提现金额
	 * @param mobileCodeString
	 *            手机验证码
	 * @return 输入是否有效
	 */
	private boolean validateInput(String tradePasswordString,
			String withdrawAmountString, String mobileCodeString) {
		// The checks run in a fixed order and stop at the first failure, so only one toast
		// appears. For example, an amount of "99.5" is numeric but below 100 and is rejected,
		// while "100" and "50000" are accepted because both bounds are inclusive.
		boolean valid = false;
		if (com.quanotix.invest.util.AppHelper.isEmpty(tradePasswordString)) {//交易密码为空
			Toast.makeText(context, "请输入交易密码", Toast.LENGTH_SHORT).show();
		} else if (com.quanotix.invest.util.AppHelper.isEmpty(withdrawAmountString)) {//没有输入提示
			Toast.makeText(context, "请输入提现金额", Toast.LENGTH_SHORT).show();
		} else if (!isNumber(withdrawAmountString)) {
			Toast.makeText(context, "请输入提现金额", Toast.LENGTH_SHORT).show();
		} else if (Float.parseFloat(withdrawAmountString) < 100) {//小于100不可以提现
			Toast.makeText(context, "提现金额必须在100以上", Toast.LENGTH_SHORT)
					.show();
		} else if (Float.parseFloat(withdrawAmountString) > 50000) {//大于50000不可以提现
			Toast.makeText(context, "提现金额不能超过50000", Toast.LENGTH_SHORT)
					.show();
		} else if (com.quanotix.invest.util.AppHelper.isEmpty(mobileCodeString)) {//不输入验证码
			Toast.makeText(context, "请输入手机验证码", Toast.LENGTH_SHORT).show();
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Any string that Float.parseFloat accepts counts as a number, including exponent forms such
	 * as "1e3".
	 */
	private static boolean isNumber(String s) {
		try {
			Float.parseFloat(s);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Empties the password, amount and code boxes together.
	 */
	final void clearInputs() {
		pwdEdt.setText("");
		amountEdt.setText("");
		mobileCodeEdt.setText("");
	}

	private void loadBalance() {
		new WithdrawInitTask(this).execute(new String[0]);
	}

	private void bindListeners() {
		titleBackBtn.setOnClickListener(this);
		receiveCodeBtn.setOnClickListener(this);
		withdrawRecordBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.title_back_btn://finish
			finish();
			break;
		case R.id.withdraw_record_btn://查看提现记录
			intent = new Intent();
			intent.setClass(context, WidthDrawRecordsActivity.class);
			startActivity(intent);
			break;
		case R.id.mobile_receive_code_btn://点击获得验证码，并开始倒计时
			// Read before SmsCountdown starts, so it is the label the button showed when it was
			// tapped.
			String btnNickName = ViewUtil.getTrimmedText(receiveCodeBtn);
			// The code request and the countdown start together, whatever the outcome of the
			// request.
			new SmsCodeTask(this).execute(new String[0]);
			new SmsCountdown(context, receiveCodeBtn, btnNickName).start();						
			break;
		case R.id.confirm_submint_btn:
			// The inputs are stored in fields before validation, since WithdrawSubmitTask is given
			// only the activity.
			tradePasswordInput = pwdEdt.getText().toString();
			withdrawAmountInput = amountEdt.getText().toString();
			mobileCodeInput = mobileCodeEdt.getText().toString();
			if (validateInput(tradePasswordInput, withdrawAmountInput,
					mobileCodeInput)) {
				new WithdrawSubmitTask(this).execute(new String[0]);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android throws when a window feature is
		// requested after the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user_withdraw);
		// initViews runs before bindListeners because the listeners are attached to the buttons it
		// finds.
		initViews();
		loadBalance();
		bindListeners();
	}
}
