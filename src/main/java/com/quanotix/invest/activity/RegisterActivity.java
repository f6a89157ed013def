/*
 * Collects a registration form, requests an SMS verification code and submits the registration in
 * background tasks. onCreate inflates the layout, then bindViews and bindListeners route every
 * button to onClick. The code button checks only the phone number, then starts SendCodeTask and a
 * countdown on that button. The register button runs validateForm, which fills the shared user
 * field, and RegisterTask starts only when every check passes. SendCodeTask, RegisterTask and
 * RegisterHandler all receive this activity, so they share its fields such as user, mobile and
 * progressDialog.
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
import com.quanotix.invest.entity.User;
import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.Md5Digest;
import com.quanotix.invest.util.SmsCountdown;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;

import org.json.JSONObject;

// 注册
public class RegisterActivity extends Activity implements View.OnClickListener {

	protected Context context = this;

	TextView titleTv;

	private Button cancelBtn, registerBtn, verificationCodeBtn; // 手机验证码
	private EditText usernameInput, pwdInput, pwdAgainInput,
			mobileInput, checkCodeInput;
	private String username, pwd, pwdAgain,
			checkCode;
	private Button backBtn;
	/** 用户输入的手机号 */
	String mobile;

	/** 提交注册的用户信息对象 */
	User user;

	/** 页面更新 */
	final Handler handler = new RegisterHandler(this);

	/** 进度条 */
	LoadingDialog2 progressDialog;

	public String pendingText;

	public static String tempName;

	public static String tempPhone;

	private void bindViews() {
		titleTv = (TextView) findViewById(R.id.title_tv);
		pwdAgainInput = (EditText) findViewById(R.id.register_pwd_input_again_edt);
		usernameInput = (EditText) findViewById(R.id.register_username_input_edt);
		pwdInput = (EditText) findViewById(R.id.register_pwd_input_edt);

		backBtn = (Button) findViewById(R.id.title_back_btn);
		cancelBtn = (Button) findViewById(R.id.register_cancel_btn);
		registerBtn = (Button) findViewById(R.id.register_btn);
		verificationCodeBtn = (Button) findViewById(R.id.register_mobile_verification_code_btn);

		mobileInput = (EditText) findViewById(R.id.register_mobile_input_edt);
		checkCodeInput = (EditText) findViewById(R.id.register_check_code_input_edt);

		titleTv.setText("账户注册");

		// The dialog is created once here with its fixed message; this method does not show it.
		progressDialog = new LoadingDialog2(context, "正在注册.....");

	}

	/**
	 * 执行绑定需要监听的控件
	 */
	private void bindListeners() {
		backBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		registerBtn.setOnClickListener(this);
		verificationCodeBtn.setOnClickListener(this);
	}

	/**
	 * 注册操作,产生远程请求
	 */
	private void submitRegister() {
		// validateForm shows a toast and returns null at the first failing check, so an invalid
		// form sends no request; otherwise the user field holds the bean before RegisterTask
		// starts.
		user = validateForm();
		if (user != null) {
			new RegisterTask(RegisterActivity.this).execute();
		}
	}

	/**
	 * 验证表单内容合法性 错误信息
	 * 
	 */
	private User validateForm() {

		// The values are also kept in fields, so later code sees the form as it was at the last
		// submit.
		username = ViewUtil.getTrimmedText(usernameInput);
		pwd = ViewUtil.getTrimmedText(pwdInput);
		pwdAgain = ViewUtil.getTrimmedText(pwdAgainInput);
		mobile = ViewUtil.getTrimmedText(mobileInput);
		checkCode = ViewUtil.getTrimmedText(checkCodeInput);
		User user = null;
		// Checks run in a fixed order and only the first failure is reported. For example,
		// username "a" passes the empty check but fails the 2 to 20 length check, so that toast
		// shows, user stays null and the password and phone are never examined.
		if (AppHelper.isEmpty(username)) {
			Toast.makeText(RegisterActivity.this, "请输入用户名", Toast.LENGTH_SHORT)
					.show();
		} else if (username.length() > 20 || username.length() < 2) {
			Toast.makeText(RegisterActivity.this, "用户名长度为2~20个字符",
					Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(pwd)) {
			Toast.makeText(RegisterActivity.this, "请输入密码", Toast.LENGTH_SHORT)
					.show();
		} // 这下面 用户 密码 长度错误
		else if (pwd.length() < 6) {
			Toast.makeText(RegisterActivity.this, "密码长度不能少于6位",
					Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(pwdAgain)) {
			Toast.makeText(RegisterActivity.this, "请确认密码", Toast.LENGTH_SHORT)
					.show();
		} else if (!pwd.equals(pwdAgain)) {
			Toast.makeText(RegisterActivity.this, "两次密码不一致",
					Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(mobile)) {
			Toast.makeText(RegisterActivity.this, "请输入电话号码",
					Toast.LENGTH_SHORT).show();
		} else if (!AppHelper.isMobileNumber(mobile)) {
			Toast.makeText(RegisterActivity.this, "电话号码格式不正确",
					Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(checkCode)) {
			Toast.makeText(RegisterActivity.this, "验证码不能为空",
					Toast.LENGTH_SHORT).show();
		} else {
			// Both plain values and hashed copies are set. The password is hashed with
			// AppConstants.token appended, while the code and phone are hashed alone. The code and
			// the phone each fill two fields of the bean.
			user = new User();
			user.setName(username);
			user.setPwd(pwd);
			user.setCellPhone(mobile);
			user.setCode(checkCode);
			user.setRandomCode(checkCode);
			user.setRecivePhone(mobile);
			user.setPwdMD5(new Md5Digest().hash(pwd + AppConstants.token));
			user.setRandomCodeMD5(new Md5Digest().hash(checkCode));
			user.setRecivePhoneMD5(new Md5Digest().hash(mobile));
		}
		return user;
	}

	/**
	 * 验证手机号码合法性
	 */
	public boolean validatePhone(String mobile) {
		// Shows a toast and returns false for an empty or malformed number; it returns true only
		// when AppHelper.isMobileNumber accepts it.
		boolean isValid = false;
		if (AppHelper.isEmpty(mobile)) {
			Toast.makeText(RegisterActivity.this, "手机号码不能为空",
					Toast.LENGTH_SHORT).show();
		} else if (!AppHelper.isMobileNumber(mobile)) {
			Toast.makeText(RegisterActivity.this, "手机号码格式不正确",
					Toast.LENGTH_SHORT).show();
		} else {
			isValid = true;
		}
		return isValid;
	}

	/**
	 * 发送验证码时,向远程服务器发出请求
	 */
	private SendCodeTask sendCodeTask;

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {

		// 手机验证
		case R.id.register_mobile_verification_code_btn:
			// The label is read before the countdown starts, so SmsCountdown receives the button's
			// original text.
			String buttonText = ViewUtil.getTrimmedText(verificationCodeBtn);
			// The raw text goes into the shared mobile field, which validateForm later overwrites
			// with the trimmed value.
			mobile = mobileInput.getText().toString();
			if (validatePhone(mobile)) {
				sendCodeTask = new SendCodeTask(RegisterActivity.this);
				// The countdown starts right after the request is launched, without waiting for
				// the task's outcome.
				sendCodeTask.execute();
				new SmsCountdown(context, verificationCodeBtn, buttonText)
						.start();
			}
			break;
		// 注册
		case R.id.register_btn:
			submitRegister();
			break;
		// 取消
		case R.id.register_cancel_btn:
			AppHelper.startActivity(RegisterActivity.this, LoginActivity.class,
					1003);
			break;
		case R.id.title_back_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView. bindViews must follow
		// setContentView because it looks up views in that layout.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_register);
		super.onCreate(savedInstanceState);
		bindViews();
		bindListeners();
	}

	/**
	 * 获取用户提交的注册信息,以供json解析
	 */
	public static String buildRegisterJson(String username, String pwd,
			String mobile, String checkCode, String randomCode,
			String recivePhone) {
		// The JSON text is built by hand, and JSONObject.quote adds the quotes and escapes each
		// value; for example, the name a"b becomes "a\"b". String.valueOf turns a null argument
		// into the text null, so a missing value is sent as the string "null" rather than as JSON
		// null.
		StringBuilder build = new StringBuilder();
		build.append("{");
		build.append("\"name\"" + ":")
				.append(JSONObject.quote(String.valueOf(username))).append(",");
		build.append("\"pwd\"" + ":").append(JSONObject.quote(String.valueOf(pwd))).append(",");
		build.append("\"cellPhone\"" + ":").append(JSONObject.quote(String.valueOf(mobile)))
				.append(",");
		build.append("\"code\"" + ":").append(JSONObject.quote(String.valueOf(checkCode)))
				.append(",");
		build.append("\"randomCode\"" + ":").append(JSONObject.quote(String.valueOf(randomCode)))
				.append(",");
		build.append("\"recivePhone\"" + ":").append(JSONObject.quote(String.valueOf(recivePhone)));
		build.append("}");
		return build.toString();
	}

}
