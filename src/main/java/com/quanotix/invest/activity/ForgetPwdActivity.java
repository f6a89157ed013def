/*
 * Reset login password screen. The user enters a phone number, a verification code and the new
 * password twice. On submission, validateInput reads and checks the fields, then stores a digest
 * of the new password plus AppConstants.token in requestBody. Only after that is ResetLoginPwdTask
 * started with this activity. buildRequestJson assembles the request body as a JSON string from
 * five values. The task and ForgetPwdHandler work on the package-visible fields, such as phone,
 * verificationCode, requestBody, responseMessage and responseStatus.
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

import com.quanotix.invest.config.AppConstants;
import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.Md5Digest;
import com.quanotix.invest.view.LoadingDialog2;

/**
 * 重置登录密码
 * 
 */
public class ForgetPwdActivity extends Activity {
	Button verificationButton;
	private Button confirmButton;
	private final int statusIdle = 0;
	private final int statusSuccess = 1;
	private final int statusFailure = 2;
	private Button backButton;
	private TextView titleView;

	public String randomCode;
	String randomCode2;
	String receivePhone;
	private EditText verificationCodeEdit;
	private EditText confirmPwdEdit;
	EditText phoneEdit;
	EditText newPwdEdit;
	String phone;
	String verificationCode;
	String newPwd;
	String responseMessage;
	String responseStatus;
	String requestBody;
	LoadingDialog2 loadingDialog;
	Context context = this;
	final Handler handler = new ForgetPwdHandler(this);
	View.OnClickListener clickListener = new ForgetPwdClickListener(
			this);
	private String confirmPwd;

	private void initViews() {
		loadingDialog = new LoadingDialog2(context, null);
		titleView = (TextView) findViewById(R.id.title_tv);
		verificationButton = (Button) findViewById(R.id.forgetpwd_btn_verification);
		confirmButton = (Button) findViewById(R.id.forgetpwd_btn_confirm);
		verificationCodeEdit = (EditText) findViewById(R.id.forgetpwd_et_cerification);
		backButton = (Button) findViewById(R.id.title_back_btn);
		confirmPwdEdit = (EditText) findViewById(R.id.forgetpwd_et_reuserPwd);
		phoneEdit = (EditText) findViewById(R.id.forgetpwd_et_phone);
		newPwdEdit = (EditText) findViewById(R.id.forgetpwd_et_userPwd);
		confirmPwdEdit = (EditText) findViewById(R.id.forgetpwd_et_reuserPwd);
	}

	private void setupViews() {
		backButton.setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		verificationButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);

		titleView.setText("重置密码");
	}

	/**
	 * validateInput fills phone, verificationCode, newPwd and requestBody as a side effect. The
	 * task is therefore created only after those fields are current.
	 */
	final void submitReset() {
		if (validateInput()) {
			ResetLoginPwdTask resetLoginPwdTask = new ResetLoginPwdTask(this);
			resetLoginPwdTask.execute();
		}
	}

	/**
	 * Each value is placed between quotes exactly as given, in the fixed order newPwd, code,
	 * randomCode, recivePhone, cellPhone. For example, newPwd "ab" and code "12" begin the string
	 * with {"newPwd":"ab","code":"12",. A null argument becomes the text null inside quotes.
	 */
	final String buildRequestJson(String newPwd, String verificationCode,
			String randomCode, String recivePhone, String cellPhone) {
		StringBuilder buffer = new StringBuilder();
		buffer.append("{");
		buffer.append("\"newPwd\":\"" + newPwd + "\",");
		buffer.append("\"code\":\"" + verificationCode + "\",");
		buffer.append("\"randomCode\":\"" + randomCode + "\",");
		buffer.append("\"recivePhone\":\"" + recivePhone + "\",");
		buffer.append("\"cellPhone\":\"" + cellPhone + "\"");
		buffer.append("}");
		return buffer.toString();
	}

	/**
	 * All four fields are re-read on each call and checked in order. The first failing check shows
	 * a toast and returns false.
	 */
	private boolean validateInput() {
		boolean isReady = false;
		phone = phoneEdit.getText().toString();
		verificationCode = verificationCodeEdit.getText().toString();
		newPwd = newPwdEdit.getText().toString();
		confirmPwd = confirmPwdEdit.getText().toString();
		if (AppHelper.isEmpty(phone)) {

			// Duration 0 is Toast.LENGTH_SHORT.
			Toast.makeText(ForgetPwdActivity.this, "请手机号码", 0).show();
		} else if (!AppHelper.isMobileNumber(phone)) {

			Toast.makeText(ForgetPwdActivity.this, "手机号码格式不正确", 0).show();
		} else if (AppHelper.isEmpty(verificationCode)) {
			Toast.makeText(ForgetPwdActivity.this, "请输入验证码", 0).show();
		} else if (AppHelper.isEmpty(newPwd)) {
			Toast.makeText(ForgetPwdActivity.this, "请输入密码", 0).show();
		} else if (AppHelper.isEmpty(confirmPwd)) {
			Toast.makeText(ForgetPwdActivity.this, "请确认密码", 0).show();
		} else if (!confirmPwd.equals(newPwd)) {
			Toast.makeText(ForgetPwdActivity.this, "新密码和确认密码不一致", 0).show();
		} else {
			isReady = true;
			// Only when every check passes is newPwd followed by AppConstants.token hashed and the
			// result kept in requestBody; the plain newPwd field keeps its value too.
			Md5Digest digest = new Md5Digest();
			String pwd = newPwd + AppConstants.token;
			String str_pwd = digest.hash(pwd);
			requestBody = str_pwd;
		}

		return isReady;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_forgetpwd);
		initViews();
		setupViews();
	}
}
