/*
 * Lets the user set up and switch automatic bidding. onCreate reads the user id and the stored
 * switch state from preferences, builds the views, then starts LoadAutoBidTask. The term and
 * credit pickers report to onItemSelected, which turns labels into the numeric deadlineEnd and
 * creditLevel, and checkbox listeners keep the four loanType codes. Saving runs validateInput,
 * parses the three amounts into fields, checks ranges and required boxes, then starts
 * AutomaticBidModifyTask; buildBidJson packs those fields. The switch button flips bidStatus,
 * stores it and starts AutomaticBidSaveTask.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.view.ItemSelectListener;
import com.quanotix.invest.view.ListPickerDialog;
import com.quanotix.invest.view.LoadingDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 自动投标页
 * 
 */
public class AutomaticBidActivity extends Activity implements OnClickListener,
		ItemSelectListener {
	Context context = this;
	String userId;
	/**
	 * These two labels are passed to showOptions as picker titles and are also the keys
	 * onItemSelected reads the choice under, so changing one text changes both uses.
	 */
	private String loanLimitKey = "借款期限";
	private String creditLevelLabel = "信用等级";
	private Button topLeftButton;
	private Button topRightButton;
	private TextView titleText;
	private Button switchButton;
	private CheckBox creditCheckBox;
	private CheckBox limitCheckBox;
	private CheckBox interestCheckBox;
	CheckBox secondBorrowingCheckBox;
	CheckBox tianBiaoCheckBox;
	CheckBox institutionCheckBox;
	CheckBox netBorrowingCheckBox;
	private CheckBox eachBidCheckBox;
	private CheckBox remainCheckBox;
	EditText loanLimitEdt;
	EditText interestEdt;
	EditText creditRankEdt;
	EditText bidAmountEdt;
	EditText retentionAmountEdt;
	private ImageButton loanLimitButton;
	private ImageButton creditRankButton;
	private ListPickerDialog optionPopup;
	LoadingDialog waitDialog;
	/**
	 * changeStatus sets 1 for off and 2 for on; the value read from preferences picks the icon in
	 * initViews, where anything but 1 shows the on icon.
	 */
	int bidStatus;
	/**
	 * 1 to 7 after a credit pick and 0 until one is made; sent as creditEnd.
	 */
	int creditLevel;
	/**
	 * Signed term sent as deadlineEnd: a negative value counts days, a positive one counts months,
	 * and it is 0 until a term is picked.
	 */
	int deadlineEnd;
	/**
	 * Loan type codes sent in borrowWay: 1, 2, 3 or 5 when the matching box is checked, 0 when it
	 * is not; LoadAutoBidTask checks the boxes back from the same codes.
	 */
	int loanTypeFirst = 0;
	int loanTypeSecond = 0;
	int loanTypeThird = 0;
	int loanTypeFourth = 0;
	/**
	 * Set from the text fields only when saving; buildBidJson reads them.
	 */
	private double remainAmount;
	private double interestRate;
	private double bidAmount;
	private String loanLimitText;
	private String creditRankText;
	String interestText;
	String bidAmountText;
	String retentionText;

	/**
	 * Loan term labels. onItemSelected turns day entries into negative numbers and month entries
	 * into positive ones.
	 */
	private String[] loanTermOptions = { "1天", "15天", "25天", "1个月",
			"2个月", "3个月", "4个月", "5个月", "6个月", "7个月", "8个月", "9个月", "10个月",
			"11个月", "12个月", "18个月", "24个月", "30个月", "36个月" };
	/**
	 * Ordered lowest to highest. onItemSelected maps them to creditLevel 1 (HR) through 7 (AA).
	 */
	private String[] creditLevelOptions = { "HR", "E", "D", "C", "B",
			"A", "AA" };
	String bidParams;
	String bidSettings;
	String extraParams;
	String extraSettings;
	final Handler handler = new AutomaticBidHandler(this);

	private void initViews() {
		waitDialog = LoadingDialog.create(context);

		topLeftButton = (Button) findViewById(R.id.top_left_btn);
		topLeftButton.setVisibility(View.VISIBLE);
		topRightButton = (Button) findViewById(R.id.top_right_btn);
		titleText = (TextView) findViewById(R.id.top_mid_tv);
		titleText.setText("自动投标");
		topRightButton.setText("保存");
		switchButton = (Button) findViewById(R.id.automatic_bid_switch_btn);
		creditCheckBox = (CheckBox) findViewById(R.id.credit_circle_cbox);
		limitCheckBox = (CheckBox) findViewById(R.id.limit_circle_cbox);
		interestCheckBox = (CheckBox) findViewById(R.id.interest_circle_cbox);
		loanLimitButton = (ImageButton) findViewById(R.id.loan_limit_imgbtn);
		creditRankButton = (ImageButton) findViewById(R.id.credit_rank_imgbtn);
		netBorrowingCheckBox = (CheckBox) findViewById(R.id.net_borrowing_cbox);
		tianBiaoCheckBox = (CheckBox) findViewById(R.id.tian_biao_borrowing_cbox);
		secondBorrowingCheckBox = (CheckBox) findViewById(R.id.second_is_borrowing_cbox);
		institutionCheckBox = (CheckBox) findViewById(R.id.institution_guarantee_borrowing_cbox);
		eachBidCheckBox = (CheckBox) findViewById(R.id.each_bid_money_cbox);
		remainCheckBox = (CheckBox) findViewById(R.id.account_remain_money_cbox);

		loanLimitEdt = (EditText) findViewById(R.id.loan_limit_not_higher_edt);
		interestEdt = (EditText) findViewById(R.id.loan_interest_edt);
		creditRankEdt = (EditText) findViewById(R.id.credit_rank_not_lower_edt);
		bidAmountEdt = (EditText) findViewById(R.id.each_bid_amount_edt);
		retentionAmountEdt = (EditText) findViewById(R.id.account_retention_amount_edt);
		// TYPE_NULL stops the keyboard from editing these two fields, so their text comes only
		// from the pickers through onItemSelected.
		loanLimitEdt.setInputType(InputType.TYPE_NULL);
		creditRankEdt.setInputType(InputType.TYPE_NULL);
		if (bidStatus == 1) {
			switchButton.setBackgroundResource(R.drawable.auto_bid_off_icon);
		} else {
			switchButton.setBackgroundResource(R.drawable.auto_bid_on_icon);
		}
		// Only the four loan type boxes get a change listener; the other boxes are read with
		// isChecked at save time.
		CompoundButton.OnCheckedChangeListener boxListener = new AutomaticBidCheckListener(this);
		netBorrowingCheckBox.setOnCheckedChangeListener(boxListener);
		secondBorrowingCheckBox.setOnCheckedChangeListener(boxListener);
		tianBiaoCheckBox.setOnCheckedChangeListener(boxListener);
		institutionCheckBox.setOnCheckedChangeListener(boxListener);
	}

	/**
	 * Not attached: initViews attaches AutomaticBidCheckListener, whose codes are the ones
	 * LoadAutoBidTask reads back.
	 */
	CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			switch (buttonView.getId()) {
			case R.id.net_borrowing_cbox:
				if (netBorrowingCheckBox.isChecked()) {
					loanTypeFirst = 1;
				} else {
					loanTypeFirst = 0;
				}
				break;
			case R.id.second_is_borrowing_cbox:
				if (secondBorrowingCheckBox.isChecked()) {
					loanTypeSecond = 3;
				} else {
					loanTypeSecond = 0;
				}
				break;
			case R.id.tian_biao_borrowing_cbox:
				if (tianBiaoCheckBox.isChecked()) {
					loanTypeThird = 4;
				} else {
					loanTypeThird = 0;
				}
				break;
			case R.id.institution_guarantee_borrowing_cbox:
				if (institutionCheckBox.isChecked()) {
					loanTypeFourth = 5;
				} else {
					loanTypeFourth = 0;
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * A new dialog is built on each call and anchored to the title view; the pick comes back to
	 * onItemSelected because this activity is set as its listener.
	 */
	private void showOptions(List options, String title) {
		optionPopup = new ListPickerDialog(context, options, title);
		optionPopup.setItemSelectListener(this);

		optionPopup.show(titleText);
	}

	private void bindListeners() {
		topLeftButton.setOnClickListener(this);
		topRightButton.setOnClickListener(this);
		switchButton.setOnClickListener(this);
		loanLimitButton.setOnClickListener(this);
		creditRankButton.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_automatic_bid);
		// Both values must be read before initViews, which picks the switch icon from bidStatus.
		userId = PrefsUtils.getString(context, "uid", "");
		bidStatus = PrefsUtils.getInt(context, "bid", 0);
		initViews();
		bindListeners();
		// Started after initViews has attached the box listeners, so any box it checks also sets
		// its loanType code.
		new LoadAutoBidTask(this).execute();
	}

	/**
	 * Builds the request JSON by string concatenation, with every value quoted as a string.
	 * rateStart, deadlineStart and creditStart are fixed. Example: amount 50, rate 12, term 3个月,
	 * level A, remain 100, with first and third types checked, gives "50.0", "12.0", deadlineEnd
	 * "3", creditEnd "6", "100.0" and borrowWay "1,0,3,0".
	 */
	final String buildBidJson() {
		return "{\"bidAmount\":\"" + bidAmount + "\",\"rateStart\":\""
				+ 0.1 + "\",\"rateEnd\":\"" + interestRate
				+ "\",\"deadlineStart\":\"" + 1 + "\",\"deadlineEnd\":\""
				+ deadlineEnd + "\",\"creditStart\":\"" + 1
				+ "\",\"creditEnd\":\"" + creditLevel + "\",\"remandAmount\":\""
				+ remainAmount + "\",\"borrowWay\":\"" + loanTypeFirst + ","
				+ loanTypeSecond + "," + loanTypeThird + "," + loanTypeFourth
				+ "\"}";
	}

	/**
	 * Flips between 1 and 2, never back to 0, and stores the new value under "bid" before starting
	 * AutomaticBidSaveTask, so the next onCreate shows the same icon. Example: from the default 0
	 * the else branch runs and gives 1, the off state.
	 */
	private void changeStatus() {
		if (bidStatus == 1) {
			switchButton.setBackgroundResource(R.drawable.auto_bid_on_icon);
			bidStatus = 2;
			PrefsUtils.putInt(context, "bid", bidStatus);
			new AutoBidSaveTask(this).execute();
			Toast.makeText(context, "启用自动投标", Toast.LENGTH_SHORT).show();
		} else {
			switchButton.setBackgroundResource(R.drawable.auto_bid_off_icon);
			bidStatus = 1;
			PrefsUtils.putInt(context, "bid", bidStatus);
			new AutoBidSaveTask(this).execute();
			Toast.makeText(context, "停用自动投标", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Copies the three typed texts into fields for onClick to parse, and checks all five fields in
	 * screen order, showing a toast only for the first empty one; returns true only when none is
	 * empty.
	 */
	private boolean validateInput() {
		interestText = interestEdt.getText().toString();
		bidAmountText = bidAmountEdt.getText().toString();
		retentionText = retentionAmountEdt.getText().toString();
		if (AppHelper.isEmpty(loanLimitEdt.getText().toString())) {
			Toast.makeText(context, "借款期限不能为空", Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(interestText)) {
			Toast.makeText(context, "借款利率不能为空", Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(creditRankEdt.getText().toString())) {
			Toast.makeText(context, "信用等级不能为空", Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(bidAmountText)) {
			Toast.makeText(context, "每次投标金额不能为空", Toast.LENGTH_SHORT).show();
		} else if (AppHelper.isEmpty(retentionText)) {
			Toast.makeText(context, "账户保留金额不能为空", Toast.LENGTH_SHORT).show();
		} else {
			return true;
		}
		return false;
	}

	@Override
	public void onItemSelected(Map options) {
		// A map holding the term label key is taken as a term pick; any other map is handled as a
		// credit pick.
		if (options.get(loanLimitKey) != null) {
			loanLimitText = (String) options.get(loanLimitKey);
			loanLimitEdt.setText(loanLimitText);
			// 以天为单位的期限用负数表示
			if (loanLimitText.indexOf("天")>0) {
				loanLimitText = loanLimitText.replace("天", "");
				deadlineEnd =-CommonUtils.parseIntSafe(loanLimitText);
			} else {
				loanLimitText = loanLimitText.replace("个月", "");
				deadlineEnd = CommonUtils.parseIntSafe(loanLimitText);
			}
		} else {
			creditRankText = (String) options.get(creditLevelLabel);
			creditRankEdt.setText(creditRankText);
			// Follows the order of creditLevelOptions; a label outside that list leaves
			// creditLevel unchanged.
			if (creditRankText.equals("HR")) {
				creditLevel = 1;
			} else if (creditRankText.equals("E")) {
				creditLevel = 2;
			} else if (creditRankText.equals("D")) {
				creditLevel = 3;
			} else if (creditRankText.equals("C")) {
				creditLevel = 4;
			} else if (creditRankText.equals("B")) {
				creditLevel = 5;
			} else if (creditRankText.equals("A")) {
				creditLevel = 6;
			} else if (creditRankText.equals("AA")) {
				creditLevel = 7;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.top_right_btn:
			// The checks after validateInput run in order and stop at the first failure with a
			// toast; only when all pass is AutomaticBidModifyTask started. The retention amount is
			// parsed but has no range check.
			if (validateInput()) {
				try {
					// Parsed in this order; if a later one fails, the earlier fields already hold
					// their new values, and break leaves the switch without saving.
					remainAmount = Double.parseDouble(retentionText);
					interestRate = Double.parseDouble(interestText);
					bidAmount = Double.parseDouble(bidAmountText);
				} catch (NumberFormatException e) {
					Toast.makeText(context, "请输入有效的数字", Toast.LENGTH_SHORT).show();
					break;
				}
				
				// Both bounds are inclusive: 0.1 and 24 pass, 0.09 fails. For the bid amount, 50
				// passes and 49.9 fails.
				if (interestRate < 0.1 || interestRate > 24.0) {
					Toast.makeText(context, "利率范围在0.1%~24%", Toast.LENGTH_LONG).show();
				} else if (bidAmount < 50) {
					Toast.makeText(context, "每次投标金额大于50元", Toast.LENGTH_SHORT)
							.show();
				} else if (!limitCheckBox.isChecked()) {
					Toast.makeText(context, "请先勾选借款期限选项", Toast.LENGTH_SHORT)
							.show();
				} else if (!interestCheckBox.isChecked()) {
					Toast.makeText(context, "请先勾选借款利率选项", Toast.LENGTH_SHORT)
							.show();
				} else if (!creditCheckBox.isChecked()) {
					Toast.makeText(context, "请先勾选信用等级选项", Toast.LENGTH_SHORT)
							.show();
				} else if (!eachBidCheckBox.isChecked()) {
					Toast.makeText(context, "请先勾选每次投标金额选项",
							Toast.LENGTH_SHORT).show();
				} else if (!remainCheckBox.isChecked()) {
					Toast.makeText(context, "请先勾选账户保留金额选项",
							Toast.LENGTH_SHORT).show();
				} else if (loanTypeFirst == 0 && loanTypeSecond == 0
						&& loanTypeThird == 0 && loanTypeFourth == 0) {
					Toast.makeText(context, "至少勾选一种借款类型", Toast.LENGTH_SHORT)
							.show();
				} else {
					new AutomaticBidModifyTask(this).execute();
				}
			}
			break;
		case R.id.top_left_btn:
			finish();
			break;
		case R.id.automatic_bid_switch_btn:
			changeStatus();
			break;
		case R.id.loan_limit_imgbtn:
			showOptions(Arrays.asList(loanTermOptions), loanLimitKey);
			break;
		case R.id.credit_rank_imgbtn:
			showOptions(Arrays.asList(creditLevelOptions), creditLevelLabel);
			break;
		default:
			break;
		}
	}
}
