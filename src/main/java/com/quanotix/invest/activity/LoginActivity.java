/*
 * Login screen that checks the typed name and password, builds a User with an MD5 digest of the
 * password joined to AppConstants.token, and starts LoginTask with this activity. When the stored
 * "isMemory" flag is "yes", initViews first fills both fields from preferences. onCreate reads the
 * "from" and "isTrans" extras, then runs initViews before initListeners, because initListeners
 * uses the views that initViews looks up. A login press goes through attemptLogin, which stops
 * when buildUser returns null and saves the remember-password choice once the task has started.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.invest.config.AppConstants;
import com.quanotix.invest.entity.User;
import com.quanotix.invest.util.Md5Digest;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;
import com.quanotix.invest.util.AppHelper;

/**
 * 登录界面
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	final String tag = LoginActivity.class.getSimpleName();
	public Context context = this;

	EditText usernameInput;
	private EditText passwordInput;
	private Button backButton;
	Button loginButton;
	private Button registerButton;
	private TextView titleText;
	private CheckBox rememberCheckBox;// 记住密码
	private TextView forgetPwdText;

	private String savedName;
	private String savedPassword;
	String userId;
	String realName;

	private final int requestCode = 1001;
	LoadingDialog2 loadingDialog;
	private Bundle extras;
	/** 启动本界面时传入的 "from" 参数 */
	String fromPage;

	final Handler handler = new LoginMessageHandler(this);

	/**
	 * Holds the stored "isMemory" value. Only an exact match with MEMORY_ON restores the saved
	 * name and password, so any other stored string acts like MEMORY_OFF.
	 */
	private String savedMemoryFlag = "";
	static String MEMORY_ON = "yes";
	static String MEMORY_OFF = "no";

	private boolean rememberChecked = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);

		// If the activity was started without extras, extras becomes an empty Bundle, so the
		// getString call below never runs on null.
		extras = getIntent().getExtras();
		if (extras == null) {
			extras = new Bundle();
		}

		fromPage = extras.getString("from");
		// After this step fromPage is never null; a missing "from" extra becomes the empty string.
		if (fromPage == null) {
			fromPage = "";
		}

		// 交易提醒
		if (null != getIntent().getExtras()
				&& getIntent().getExtras().getBoolean("isTrans")) {
			// Shown only when the caller passed isTrans as true. A missing key reads as false, so
			// no toast appears.
			ViewUtil.showToast(context, R.string.please_login);
		}

		// Order matters: initListeners attaches click listeners to views that initViews assigns,
		// and it would hit null fields if it ran first.
		initViews();
		initListeners();

	}

	private void initViews() {
		usernameInput = (EditText) findViewById(R.id.login_username_input_edt);
		passwordInput = (EditText) findViewById(R.id.login_pwd_input_edt);
		loginButton = (Button) findViewById(R.id.login_btn);
		registerButton = (Button) findViewById(R.id.login_register_btn);
		backButton = (Button) findViewById(R.id.title_back_btn);
		titleText = (TextView) findViewById(R.id.title_tv);
		rememberCheckBox = (CheckBox) findViewById(R.id.remember_pwd_cb);
		forgetPwdText = (TextView) findViewById(R.id.login_forget_pwd_tv);
		loadingDialog = new LoadingDialog2(context, "登录中……");

		// 取出保存的信息
		savedMemoryFlag = PrefsUtils.getString(context, "isMemory",
				MEMORY_OFF);
		if (savedMemoryFlag.equals(MEMORY_ON)) {
			savedName = PrefsUtils.getString(context, "rememberName", "");
			savedPassword = PrefsUtils
					.getString(context, "rememberPassword", "");
			usernameInput.setText(savedName);
			passwordInput.setText(savedPassword);
		}

		// 取出记住密码状态
		rememberChecked = PrefsUtils
				.getBoolean(context, "rememberChecked", false);
		// The checkbox state is stored under "rememberChecked", apart from "isMemory".
		// saveRememberState writes both keys together, so they normally agree.
		if (rememberChecked) {
			rememberCheckBox.setChecked(true);
		} else {
			rememberCheckBox.setChecked(false);
		}
	}

	private void initListeners() {
		titleText.setText("账户登录");
		backButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		forgetPwdText.setOnClickListener(this);
		// Reassigns extras from the intent again. fromPage has already been read from the earlier
		// value in onCreate.
		extras = getIntent().getExtras();
	}

	// 拼接登录信息的JSON字符串
	final String buildLoginJson(String username, String password) {
		// Builds the text by plain concatenation. For example, name a and password b give
		// {"name":"a","pwd":"b"}.
		String json = "{\"name\":\"" + username + "\"," + "\"pwd\":\""
				+ password + "\"}";
		return json;
	}

	/***
	 * 开始登录
	 */
	private void attemptLogin() {
		// The result is kept in the user field, not a local variable. When it is null, buildUser
		// has already shown the matching toast.
		user = buildUser();
		if (user == null) {// 表示用户名或密码不合法
			return;
		} else {
			// AsyncTask.execute returns at once, so the remember state is saved before any login
			// result arrives. It is stored whether or not the login later succeeds.
			new LoginTask(this).execute(new String[0]);
			// 保存记住密码状态
			saveRememberState();
		}
	}

	/**
	 * 保存记住密码状态
	 */
	private void saveRememberState() {
		// When checked, this stores the trimmed name and password and turns both flags on. When
		// unchecked, it only turns the flags off; the old name and password stay in preferences,
		// but initViews no longer loads them because isMemory is "no".
		if (rememberCheckBox.isChecked()) {
			PrefsUtils.putString(context, "rememberName",
					ViewUtil.getTrimmedText(usernameInput));
			PrefsUtils.putString(context, "rememberPassword",
					ViewUtil.getTrimmedText(passwordInput));
			PrefsUtils.putBoolean(context, "rememberChecked", true);
			PrefsUtils.putString(context, "isMemory", MEMORY_ON);
		} else {
			PrefsUtils.putBoolean(context, "rememberChecked", false);
			PrefsUtils.putString(context, "isMemory", MEMORY_OFF);
		}
	}

	/**
	 * Set again on each login press. It is null when the last input failed validation.
	 */
	User user;

	/**
	 * 将-用户输入的字符串转化为可用-用户对象
	 * 
	 * @return
	 */
	private User buildUser() {

		// Checks the name before the password, so an empty name reports only the name toast.
		// savedName and savedPassword get the untrimmed input here, while saveRememberState stores
		// trimmed text.
		User user = null;

		// 获取用户输入的数据
		savedName = usernameInput.getText().toString();
		savedPassword = passwordInput.getText().toString();

		if (AppHelper.isEmpty(savedName)) {
			Toast.makeText(this, "请输入用户名", Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(savedPassword)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
		} else {
			user = new User();

			user.setName(savedName);
			user.setPwd(savedPassword);

			Md5Digest digest = new Md5Digest();
			// The digest input is the password followed by the token. For password abc123 the
			// stored value is hash("abc123" + AppConstants.token); the plain password is also kept
			// on the User.
			String source = savedPassword + AppConstants.token;

			user.setPwdMD5(digest.hash(source));
		}

		return user;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1006 with RESULT_OK opens StationLetterActivity, using the field
		// requestCode 1001. The parameter of the same name hides that field, hence
		// this.requestCode.
		switch (requestCode) {
		case 1006:
			if (resultCode == Activity.RESULT_OK) {
				Intent intent = new Intent(context, StationLetterActivity.class);
				startActivityForResult(intent, this.requestCode);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.title_back_btn:// 返回
			finish();
			break;
		case R.id.login_btn:// 登录
			attemptLogin();
			break;
		case R.id.login_forget_pwd_tv:// 忘记密码
			intent = new Intent(this, ForgetPwdActivity.class);
			startActivity(intent);
			break;
		case R.id.login_register_btn:// 注册
			intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			// Finishing right after starting RegisterActivity takes the login screen off the back
			// stack. The forgot-password branch leaves it open.
			finish();
			break;
		default:
			break;
		}
	}

}
