/*
 * Form for offering a held claim for transfer. initViews finds the widgets and shows the claim
 * amount and term taken from the launching intent's extras. bindListeners routes clicks to onClick
 * and transfer type changes to SalesTypeCheckListener. The auction duration comes from a picker
 * dialog whose choice arrives in onItemSelected. Confirming stores the base price and description
 * in fields and, if both are non-empty, starts AssignmentDebtTask with this activity.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.invest.R;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.view.ItemSelectListener;
import com.quanotix.invest.view.ListPickerDialog;
import com.quanotix.invest.view.LoadingDialog2;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 债权转让信息录入
 */
public class TransferMsgInputActivity extends Activity implements View.OnClickListener,ItemSelectListener {
	Context context = this;// 上下文对象
	LoadingDialog2 progressDialog;
	private Button cancelBtn; //取消债权转让
	private ImageButton auctionLimitBtn; //竞拍期限ImageButton
	private TextView titleTv;//tilte
	private Button titleBackBtn;//返回 
	Button confirmBtn; //确认债权转让
	private EditText auctionLimitEdt; //竞拍期限
	private EditText auctionBasePriceEdt; //竞拍底价
    private TextView debtSumTv;//债权金额
    private TextView debtLimitTv;//债权月期限
    private RadioGroup auctionsGroup; //转让类型
	 private Bundle extras;
	//获取竞拍期限列表
	private String[] durations = new String[]{"1天","2天","3天","4天","5天"};
	int  selectedMode=1;
	/**
	 * Defaults to 1, matching the first picker entry, so confirming without opening the picker
	 * still carries one day.
	 */
	int auctionDays=1;
	String basePrice=null;//竞拍底价
	String investId=null;
	String borrowId=null;
	String debtSum=null;//债权总价
	String debtLimit =null;//债权期限
    private EditText describeEdt;//债权转让说明编辑框
    String describe=null;;//债权描述
	final Handler handler = new TransferMsgHandler(this);
	public void initViews() {
		progressDialog = new LoadingDialog2(context, null);
		confirmBtn = (Button) findViewById(R.id.confirm_btn);
		cancelBtn = (Button) findViewById(R.id.cancel_btn);
		titleTv = (TextView) findViewById(R.id.title_tv);
		titleBackBtn = (Button) findViewById(R.id.title_back_btn);
		titleTv.setText("转让信息填写");
		//竞拍期限选择
		auctionLimitBtn = (ImageButton) findViewById(R.id.auction_limit_imgbtn);
		auctionLimitEdt = (EditText) findViewById(R.id.auction_limit_edt);
		auctionBasePriceEdt = (EditText) findViewById(R.id.auction_base_price_edt);//竞拍底价编辑框
		// 初始化债权总价及月期限
		debtSumTv = (TextView) findViewById(R.id.debt_sum_tv); //债权金额文本框
		debtLimitTv = (TextView) findViewById(R.id.debt_limit_tv);//债权期限
		// 拍卖方式
		auctionsGroup = (RadioGroup) findViewById(R.id.auctions);
		//债权转让说明编辑框
        describeEdt = (EditText) findViewById(R.id.transfer_debt_describle_edt);
		// Extras may be absent; in that case the claim fields stay null and the two summary texts
		// keep their layout text.
		extras = getIntent().getExtras();
		if(extras!=null){
			Log.i("x", "bundler:"+extras);
		     debtSum=extras.getString("DEBTSUM");
			 debtLimit=extras.getString("DEBTLIMIT");
			 borrowId=extras.getString("borrowId");
			 investId=extras.getString("investId");
			 extras.getString("borrowType");
			 // A key missing from the extras gives null, which string concatenation renders as the
			 // text null before the unit.
			 debtSumTv.setText(debtSum+"元");
			 debtLimitTv.setText(debtLimit+" "+"个月");
		}
	}


	/**
	 * 绑定监听
	 */
	private void bindListeners() {//事件
		confirmBtn.setOnClickListener(this); //填写完信息后确认按键
		cancelBtn.setOnClickListener(this);
		titleBackBtn.setOnClickListener(this); //finish
		auctionLimitBtn.setOnClickListener(this); //竞拍期限
		// The radio group gets its own listener object instead of this activity.
		auctionsGroup.setOnCheckedChangeListener(checkedListener); //竞拍选择
	}

	//监听竞拍期限
	@Override
	public void onItemSelected(Map map) {
		// Only selections that carry the auction duration key are handled; that key is the only
		// title this class passes to showAuctionPicker.
		if (map.get("竞拍期限") != null) {
			auctionLimitEdt.setText((CharSequence) map.get("竞拍期限"));
			String durStr=(String) map.get("竞拍期限"); //竞拍期限有几天
			// For example, the entry for three days loses its suffix, and "3" is parsed into
			// auctionDays 3.
			auctionDays=CommonUtils.parseIntSafe(durStr.replace("天", ""));
		} 
	}

	private void showAuctionPicker(List list, String title) {//列表显示竞拍期限
		ListPickerDialog picker = new ListPickerDialog(context, list, title);
		picker.setItemSelectListener(this);
		picker.show(titleTv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn://发起债权转让
			basePrice= auctionBasePriceEdt.getText().toString();
			describe= describeEdt.getText().toString();
			// Both the base price and the description must be non-empty. Their content, such as
			// the number format of the price, is not checked here.
			if (basePrice==null||basePrice.length()<=0||describe==null||describe.length()<=0) {
				// A duration of 0 is the value of Toast.LENGTH_SHORT.
				Toast.makeText(this, "请正确填写信息", 0).show();
			}else{
				// basePrice and describe are stored in fields just before this point, so they hold
				// the values that passed the check when the task receives the activity.
				new AssignmentDebtTask(this).execute(new String[0]);
			}
		
			break;
		case R.id.cancel_btn: //直接取消债权转让
			// Cancel and back both close the form without submitting anything.
			finish();
			break;
		case R.id.title_back_btn://finish
			finish();
			break;
		case R.id.auction_limit_imgbtn: //竞拍期限
			showAuctionPicker(Arrays.asList(durations), "竞拍期限");
			break;
		}
	}

	/**
	 * Initialised as a field, so it exists before onCreate calls bindListeners.
	 */
	private RadioGroup.OnCheckedChangeListener checkedListener = new SalesTypeCheckListener(this); //竞拍方式选择

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.creditor_right_assignment_inputmsg);
		// initViews must run before bindListeners, because the listeners are attached to the views
		// it finds; the other order would use null fields.
		initViews();
		bindListeners();
	}
	
}
