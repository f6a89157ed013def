/*
 * Shows a form for sending a message to a receiver whose name arrives in the launching intent's
 * extras. When the saved login flag is set, initViews fills in the sender from preferences and the
 * receiver from the extras, and shows a freshly generated check code. The refresh image replaces
 * that code. The submit button reads the trimmed fields into the title, content and code fields,
 * and checkInput tests them in a fixed order. SendMessageTask starts only when every check passes,
 * and the code held in randomCode is replaced after each submit attempt.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;


/**
 * The shown methods read and write the receiver, title, content, code and check-code fields, which
 * stay package-visible.
 */
public class SendStationMessageActivity extends Activity implements
		OnClickListener {

	LoadingDialog2 loadingDialog;
	private Button backBtn;
	private ImageView freshCodeImg;
	private Button submitBtn;
	private TextView titleTv;
	TextView senderTv;
	private TextView receiverTv;
	EditText titleEdt;
	EditText contentEdt;
	EditText codeEdt;
	private TextView randomCodeTv;
	String receiverName, title, content, code, randomCode;

	/**
	 * The method must run after setContentView, because every findViewById lookup depends on the
	 * inflated layout.
	 */
	private void initViews() {
		loadingDialog = new LoadingDialog2(context, null);
		titleTv = (TextView) findViewById(R.id.title_tv);
		senderTv = (TextView) findViewById(R.id.stand_sender_tv);
		randomCodeTv = (TextView) findViewById(R.id.randomcode_tv);
		backBtn = (Button) findViewById(R.id.title_back_btn);
		freshCodeImg = (ImageView) findViewById(R.id.fresh_randomcode_img);
		submitBtn = (Button) findViewById(R.id.submit_send_message_btn);
		titleTv.setText("发信息");
		receiverTv = (TextView) findViewById(R.id.receiver_tv);
		titleEdt = (EditText) findViewById(R.id.message_title_edt);
		contentEdt = (EditText) findViewById(R.id.send_message_content_edt);
		codeEdt = (EditText) findViewById(R.id.randomcode_edt);
		boolean isLogin = PrefsUtils.getBoolean(context, "isLogin", false);
		String userName = PrefsUtils.getString(context, "userName", "");
		// When not logged in, the sender, receiver and code stay empty, and randomCode stays null.
		if (isLogin) {
			senderTv.setText(userName);
			Intent intent = getIntent();
			// An empty Bundle stands in for missing extras, so the getString call below returns
			// null instead of failing on a null Bundle.
			Bundle bundle = new Bundle();
			if (intent.getExtras() != null) {
				bundle = intent.getExtras();
			}
			receiverName = bundle.getString("Aausername");
			receiverTv.setText(receiverName);
			randomCode = AppHelper.generateRandomCode();
			randomCodeTv.setText(randomCode);
		}

		// The window pans rather than resizes when the keyboard opens, so the focused field stays
		// in view.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	private void bindListeners() {
		backBtn.setOnClickListener(this);
		submitBtn.setOnClickListener(this);
		freshCodeImg.setOnClickListener(this);
	}

	/**
	 * Only the first failing check shows a toast, and true means all five checks passed.
	 */
	public boolean checkInput(String receiverName, String title,
			String content, String code) {
		boolean flag = false;
		if (AppHelper.isEmpty(receiverName)) {
			Toast.makeText(context, "接收人不能为空", Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(title)) {
			Toast.makeText(context, "标题不能为空", Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(content)) {
			Toast.makeText(context, "内容不能为空", Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(code)) {
			Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!code.equals(randomCode)) {
			Toast.makeText(context, "验证码不正确", Toast.LENGTH_SHORT).show();
		} else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
			break;
		case R.id.fresh_randomcode_img:
			randomCode = AppHelper.generateRandomCode();
			randomCodeTv.setText(randomCode);
			break;
		case R.id.submit_send_message_btn:
			title = ViewUtil.getTrimmedText(titleEdt);
			content = ViewUtil.getTrimmedText(contentEdt);
			code = ViewUtil.getTrimmedText(codeEdt);
			if (checkInput(receiverName, title, content, code)) {
				new SendMessageTask(this).execute();
			}
			// A new code replaces the old one after every submit, whether it passed or failed, so
			// each code serves for one attempt only.
			randomCode = AppHelper.generateRandomCode();
			randomCodeTv.setText(randomCode);

			break;

		default:
			break;
		}
	}

	/**
	 * A field initializer runs at construction, before onCreate, so context is already set when
	 * initViews and checkInput use it.
	 */
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android rejects window features requested
		// after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_send_message);
		initViews();
		bindListeners();
	}
}
