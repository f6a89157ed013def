/*
 * Lets the user add a bank card or edit an existing one. When the intent carries extras, the form
 * is pre-filled from them, and submitting starts UpdateBankCardTask with the "bankId" extra.
 * Without extras, submitting starts AddBankCardTask. Both tasks get this activity and start only
 * after the form values have been copied into the String fields and validateForm has passed. The
 * code button checks the phone number, then starts FetchVerifyCodeTask and an SmsCountdown on that
 * same button.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.invest.entity.PersonInfo;
import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.SmsCountdown;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;

/**
 * 银行卡管理
 */
public class BankCardManagementActivity extends Activity implements
		OnClickListener {
	/**
	 * Set to this in the constructor and used for toasts, preferences and dialogs throughout the
	 * activity.
	 */
	Context context;
	
	private TextView  titleTextView;
	
	private Button  titleBackButton;
	
	
	private TextView  realNameTextView;
	private EditText openBankEdit;
	private EditText subBankEdit;
	private EditText  bankCardNoEdit;
	private EditText  mobileEdit;
	private EditText  checkCodeEdit;
	
	private Button verificationCodeButton;
	
	Button submitButton;
	
	LoadingDialog2 progressDialog;
	
	private Bundle intentExtras;
	
	private TextView	userNameTextView;
	
	PersonInfo  personInfo;
	
	String  bankId;
	
	public String userId ;
	
	String  realName;
	
	String openBank;
	String   subBankName;
	String  cardNo;
	String mobile;
	String  checkCode;
	String responseCode;
	String responseMessage;
	String receivePhone;
	 
	
	final Handler handler = new BankCardHandler2(this);
	
	/**
	 * Assigns context before any field use, so every later helper call gets this activity.
	 */
	public BankCardManagementActivity(){
		 this.context = this;
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bank_card_management);
		
		// Order matters: initViews must find the widgets before loadUserInfo writes into them and
		// bindListeners attaches to them; otherwise those fields are still null.
		initViews();
		loadUserInfo();
		bindListeners();
	}
	
	private void initViews() {
		titleTextView =  (TextView) findViewById(R.id.title_tv);
		titleBackButton = (Button) findViewById(R.id.title_back_btn);
		// 0 is View.VISIBLE, so the title bar's back button is shown on this screen.
		titleBackButton.setVisibility(0);
		titleTextView.setText("银行卡管理");
		progressDialog = new LoadingDialog2(context,null);
		
		// A fresh PersonInfo whose receive phone validateForm checks before it allows a submit.
		personInfo =  new PersonInfo();
		userNameTextView =  (TextView) findViewById(R.id.user_name_tv);
		realNameTextView =  (TextView) findViewById(R.id.real_name_tv);
		openBankEdit =  (EditText) findViewById(R.id.open_account_bank_edt);
		subBankEdit = (EditText) findViewById(R.id.open_account_subbank_edt);
		bankCardNoEdit = (EditText) findViewById(R.id.bank_card_no_edt);
		mobileEdit  =  (EditText) findViewById(R.id.mobile_number_input_edt);
		verificationCodeButton= (Button) findViewById(R.id.mobile_verification_code_btn);
		checkCodeEdit =  (EditText) findViewById(R.id.check_code_edt);
		
		submitButton =  (Button) findViewById(R.id.submint_btn);
		
	}

	
	private void loadUserInfo() {
		// The extras decide the mode for the whole activity. When they are non-null the screen
		// edits an existing card, the fields are pre-filled and bankId is read on submit. When
		// they are null it adds a new card.
		this.intentExtras = getIntent().getExtras();
		if(intentExtras!=null){
			String  openBankText =  intentExtras.getString("openBank");
			String   subBankText =intentExtras.getString("subBank");
			String  cardNoText =intentExtras.getString("cardNo");
			openBankEdit.setText(openBankText);
			subBankEdit.setText(subBankText);
			bankCardNoEdit.setText(cardNoText);
		}
		// Missing preferences fall back to an empty string, so the labels show blank instead of a
		// missing value.
		String  userName =PrefsUtils.getString(context, "userName", "");
		userNameTextView.setText(userName);
		
		// Also kept in the realName field, not only shown in the label.
		realName =PrefsUtils.getString(context, "realname", "");
		realNameTextView.setText(realName);
	}
	
	private void bindListeners() {
		titleBackButton.setOnClickListener(this);
		verificationCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.submint_btn:
				openBank = openBankEdit.getText().toString();
				subBankName =subBankEdit.getText().toString();
				cardNo = bankCardNoEdit.getText().toString();
				mobile = mobileEdit.getText().toString();
				checkCode = checkCodeEdit.getText().toString();
				
				// On the first failing check validateForm shows a toast and returns false, so
				// neither task starts.
				boolean validateForm = validateForm(openBank, cardNo, mobile, checkCode);
				if (validateForm&&intentExtras==null) {
					//添加银行卡
					new AddBankCardTask(this).execute();
				}else if(validateForm&&intentExtras!=null){
					//修改银行卡信息
					bankId = intentExtras.getString("bankId");
					// bankId is read from the extras only here, right before the update task
					// starts, so it reflects the intent that opened the screen.
					new UpdateBankCardTask(this).execute();
				}
				
				break;
			case R.id.mobile_verification_code_btn:
				//发送验证码
				String originalText = ViewUtil.getTrimmedText(verificationCodeButton);
				mobile = mobileEdit.getText().toString();
				boolean validatePhone = validatePhone(mobile);
				// The request and the countdown start only when validatePhone passes; an empty or
				// malformed number only shows a toast.
				if (validatePhone) {
					new FetchVerifyCodeTask(this).execute();
					SmsCountdown smsCountdown =  new SmsCountdown(context, verificationCodeButton,originalText);
					smsCountdown.start();
				}
				break;
				
			case R.id.title_back_btn:
				finish();
				break;
			default:
				break;
		}
		
	}
		
		
	/**
	 * Returns true only for a non-empty number that AppHelper accepts as a mobile number.
	 * Otherwise it toasts the reason and returns false.
	 */
	private boolean validatePhone(String mobile) {
		boolean flag = false;
		if(AppHelper.isEmpty(mobile)){
			Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
		}else if(!AppHelper.isMobileNumber(mobile)){
			Toast.makeText(context, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
		}else {
			flag = true;
		}
		return flag;
	}

	
	/**
	 * Checks run in a fixed order: bank, card number, empty phone, phone format, requested code,
	 * entered code. Only the first failure is toasted. The sub-bank field is never checked, so it
	 * may be empty.
	 */
	private boolean validateForm(String openBank,String cardNo,String mobile,String checkCode) {
		boolean flag = false;
		if(AppHelper.isEmpty(openBank)){
			Toast.makeText(context, "开户行不能为空", Toast.LENGTH_SHORT).show();
		}else if(AppHelper.isEmpty(cardNo)){
			Toast.makeText(context, "卡号不能为空", Toast.LENGTH_SHORT).show();
		}else if(AppHelper.isEmpty(mobile)){
			Toast.makeText(context, "手机号码不能为空", Toast.LENGTH_SHORT).show();
		}else if(!AppHelper.isMobileNumber(mobile)){
			Toast.makeText(context, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
		}else if(CommonUtils.isEmptyString(personInfo.getRecivePhone())){
			Toast.makeText(context, "请先获取验证码", Toast.LENGTH_SHORT).show();
		}else if(AppHelper.isEmpty(checkCode)){
			Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
		}else {
			flag = true;
		}
		return flag;
	}
}
