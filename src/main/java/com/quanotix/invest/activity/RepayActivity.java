/*
 * Repays a loan from the account balance after the user enters a trading password. onCreate reads
 * payId from the launching intent, and bindViews wires the buttons and fills the balance views.
 * Tapping repay hashes the password into encryptedPwd. startRepay then disables the button, shows
 * a loading dialog and starts SubmitPayThread. That thread and RepayHandler both receive this
 * activity, so they share its fields.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quanotix.invest.config.AppConstants;
import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.util.Md5Digest;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;

/**
 * 还款
 * 
 */
public class RepayActivity extends Activity implements View.OnClickListener {

	Context context = this;

	TextView accountMoneyTv, useMoneyTv;

	/** 还款标ID */
	String payId;

	/** 页面更新 */
	Handler handler = new RepayHandler(this);

	/** 提交数据类 */
	protected SubmitBean bean;

	/** 交易密码 */
	private EditText pwdEdt;

	/** 当前点击了的view */
	View clickedView;

	/** 加密后的密码 */
	String encryptedPwd;

	/** 加载对话框进度条 */
	LoadingDialog2 loadingDialog;

	/**
	 * 绑定控件，设置标题和监听器
	 */
	private void bindViews() {
		findViewById(R.id.repay_btn).setOnClickListener(this);
		findViewById(R.id.repay_recharge_btn).setOnClickListener(this);
		findViewById(R.id.title_back_btn).setOnClickListener(this);
		((TextView) findViewById(R.id.title_tv)).setText("还款");
		accountMoneyTv = (TextView) findViewById(R.id.repay_account_money_tv);
		useMoneyTv = (TextView) findViewById(R.id.repay_use_money_tv);
		pwdEdt = (EditText) findViewById(R.id.repay_pwd_edt);

		ViewUtil.loadAccountSync(context, accountMoneyTv, useMoneyTv);
	}

	/**
	 * 执行还款
	 */
	private void startRepay() {
		// Disabling the tapped button stops further taps from starting another SubmitPayThread.
		clickedView.setEnabled(false);
		loadingDialog = new LoadingDialog2(context, null);
		loadingDialog.show(clickedView.getParent());
		new SubmitPayThread(RepayActivity.this).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
		case R.id.title_back_btn:
			finish();
			break;
		// 还款
		case R.id.repay_btn:
			// An empty password stops here with a toast, before clickedView or encryptedPwd
			// change.
			if (ViewUtil.isBlank(pwdEdt)) {
				ViewUtil.showToast(context, "请输入交易密码");
				return;
			}
			clickedView = v;
			// The password is hashed with AppConstants.token appended, the same way
			// RegisterActivity hashes the login password.
			encryptedPwd = new Md5Digest().hash(ViewUtil
					.getTrimmedText(pwdEdt) + AppConstants.token);
			startRepay();
			break;
		case R.id.repay_recharge_btn:
			startActivity(new Intent(context, RechargeActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.repay);

		Bundle bundle = getIntent().getExtras();// 获取传来的Intent对象
		if (bundle != null) {
			// payId stays null when the intent has no extras.
			payId = bundle.getString("payId");
		}

		bindViews();
	}
}
