/*
 * Confirms an investment in one loan listing. It takes the listing bean from the intent, or loads
 * it on a background thread, fills the screen in bindDetail, validates the entered amount and
 * password, and submits on another thread. The helper threads, dialog listener and handler all
 * receive this activity, which keeps fields such as detail, hasDetail and the balance views at
 * package or protected visibility. isPwd is read in onCreate before initViews and decides whether
 * the password row is shown and required.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanotix.invest.entity.InvestDetailBean;
import com.quanotix.invest.entity.RemainTimeBean;
import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;

public class InvestConfirmActivity extends Activity implements View.OnClickListener {
	
	private final String TAG="InvestConfirmActivity";
	protected InvestConfirmActivity activity=this;
	Handler handler=new InvestConfirmHandler(this);
	
	private DialogInterface.OnClickListener dialogListener=new InvestConfirmDialogListener(this);
	
	private InvestConfirmActivity selfActivity=this;
	
	InvestDetailBean detail=null;
	protected SubmitBean submitBean;

	Context context=this;
	String borrowId;
	protected String usableAmount;
	protected boolean hasDetail;
	protected int retryCount;
	protected String accountAmount;
	protected int errorCode;
	
	private TextView titleTv;//标题
	private TextView initiatorTv;//发起人
	private ImageView creditGradeImg;//信用等级
	
	TextView moneyTv;//账户余额
	TextView useMoneyTv;//可用余额
	private Button rechargeBtn;//充值
	private LinearLayout pwdLayout;//密码框布局
	
	private TextView describeTv;//标的描述
	
	EditText amountEdt;//投资金额
	EditText passwordEdt;//密码
	private Button immedInvestBtn;
	private TextView interestTv;//利息
	private TextView borrowTv;//借款
	private TextView termTv;//期限
	private ProgressBar progBar;//进度条
	private TextView progTv;//进度
	private TextView repaymentTv;//还款方式
	private TextView rewardTv;//奖励
	private TextView purposeTv;//用途
	private TextView investAmountTv;//金额
	private TextView minInvestTv;//最小投标
	private TextView maxInvestTv;//最大投标
	private TextView totalInvestsTv;//总投标数
	private TextView browseTv;//浏览量
	private TextView retimeTv;//剩余时间
	
	int isPwd;//是否设置过交易密码
	
	ProgressBar loadProgressBar;

	LoadingDialog2 tipDialog;

	Button investBtn;
	private RemainTimeBean remainTime;
	
	/**
	 * Strips spaces and thousands commas before parsing, so "1,250.50" gives 1250.5. Text that
	 * fails the numeric check counts as 0.
	 */
	private double parseEditAmount(EditText edt){
		String s=ViewUtil.getInputText(edt).trim().replace(",", "");
		if(app.numeric.NumberUtils.isNumeric(s)){
			return Double.parseDouble(s);
		}
		return 0;
	}
	
	/**
	 * Uses the same rule as parseEditAmount but for labels filled by bindDetail. A non-numeric
	 * label reads as 0, which checkInvestInput treats as no maximum.
	 */
	private double parseTextAmount(TextView tv){
		String s=ViewUtil.getTrimmedText(tv).trim().replace(",", "");
		if(app.numeric.NumberUtils.isNumeric(s)){
			return Double.parseDouble(s);
		}
		return 0;
	}
	
	private View findView(int id){
		return findViewById(id);
	}
	
	/**
	 * Fetches the listing detail on a new thread; it is used only when the intent carried no bean.
	 */
	final void loadDetail(){
		new InvestDetailLoadThread(this).start();
	}
	
	/**
	 * Shows the spinner before the submit thread starts, and creates a fresh view helper on each
	 * submission.
	 */
	private void submitInvest(){
		viewUtils=new ViewUtil();
		loadProgressBar.setVisibility(View.VISIBLE);
		new InvestSubmitThread(this).start();
	}
	private ViewUtil viewUtils;
	/**
	 * Checks run in order and stop at the first failure with a toast.
	 */
	private boolean checkInvestInput(){
		boolean passed=false;
		if(ViewUtil.isBlank(amountEdt)){
			ViewUtil.showToast(context, "请输入投资金额 ");
			return passed;
		}else{
			double s=parseEditAmount(amountEdt);//输入的值
			double m=parseTextAmount(minInvestTv);//最小投标金额
			// The minimum applies only while it is below the amount still open, so the last small
			// slice can still be bought. With a minimum of 100 and 50 remaining, an entry of 30
			// skips this check and then passes the remaining-amount check.
			if(s<m&&m<parseTextAmount(investAmountTv)){
				ViewUtil.showToast(context, "底于最小投标");
				return passed;
			}else{
				double maxmoney=parseTextAmount(maxInvestTv);//  最大投资金额
				// A maximum of 0, which is what a non-numeric label such as 无限制 parses to, means
				// no cap.
				if(maxmoney!=0&&s>maxmoney){
					ViewUtil.showToast(context, "高于最大投标");
					return passed;
				}
				else{
					double money=parseTextAmount(investAmountTv);//还差金额
					// An entry above the amount still open on the listing is rejected even when it
					// is under the maximum.
					if(s>money){
						ViewUtil.showToast(context, "高于还差金额");
						return passed;
					}
					else{
						// The password is required only when isPwd is 1. The -1 default means the
						// row was hidden in initViews.
						if(isPwd==1&&ViewUtil.isBlank(passwordEdt)){
							ViewUtil.showToast(context, "请输入交易密码");
							return passed;
						}
						else{
							passed=true;
						}
					}
				}
			}
		}
		return passed;
	}
	
	/**
	 * Reloads the account figures on a background thread. bindDetail calls it only when the cached
	 * usable amount is below 1.
	 */
	final void refreshBalance(){
		new HomeInfoThread(this).start();
	}
	
	final void bindDetail(){
		// A positive smallest unit marks subscription mode. In that mode the default rows are
		// swapped for rows showing the remaining units and the unit price, and onClick refuses to
		// invest.
		if(CommonUtils.parseDoubleSafe(detail.getSmallestFlowUnit())>0){
			findView(R.id.confirm_ly_default1).setVisibility(View.GONE);
			findView(R.id.confirm_ly_default2).setVisibility(View.GONE);
			
			findView(R.id.confirm_ly_subscrip1).setVisibility(View.VISIBLE);
			findView(R.id.confirm_ly_subscrip2).setVisibility(View.VISIBLE);
			
			((TextView)findView(R.id.confirm_tv_remainNumber)).setText(detail.getRemainCirculationNumber());
			((TextView)findView(R.id.confirm_tv_smallUnit)).setText(detail.getSmallestFlowUnit()+"元");
		}
		describeTv.setText(detail.getEarnAmount());
		titleTv.setText(detail.getBorrowTitle());
		initiatorTv.setText(detail.getUsername());
		interestTv.setText(detail.getAnnualRate());
		
		ViewUtil.loadAccountSync(context, moneyTv, useMoneyTv);//余额
		
		ViewUtil.setPeriodText(detail.getIsDayThe(), detail.getDeadline(),termTv);//期限
		// The balance is fetched again only when the cached usable amount parses below 1.
		if(CommonUtils.parseDoubleSafe(PrefsUtils.getString(context, "keyUsableAmount", ""))<1){
			refreshBalance();
		}
		
		String schedules=detail.getSchedules();//进度
		if(!CommonUtils.isEmptyString(schedules)){
			progTv.setText(schedules);
			// The schedule text is shown as it is and also parsed to an int for the bar.
			int p=CommonUtils.parseIntSafe(schedules);//进度条
			progBar.setProgress(p);
		}
		
		ViewUtil.setRepayType(detail.getPaymentMode(), repaymentTv);//还款方式
		
		ViewUtil.setRewardText(detail.getExcitationType(), detail.getExcitationSum(), rewardTv);//奖励
		borrowTv.setText(detail.getBorrowAmount());//借款金额
		purposeTv.setText(detail.getPurpose());//用途
		investAmountTv.setText(detail.getInvestAmount());
		// A blank minimum is shown as 0, so the minimum test in checkInvestInput cannot block any
		// entry.
		if(CommonUtils.isEmptyString(detail.getMinTenderedSum())){
			minInvestTv.setText("0");//最小投标
		}
		else{
			minInvestTv.setText(detail.getMinTenderedSum());
		}
		
		// A zero or negative maximum shows 无限制 and hides the second max label. checkInvestInput
		// later reads that label back through parseTextAmount.
		if(CommonUtils.parseIntSafe(detail.getMaxTenderedSum())<=0){
			maxInvestTv.setText("无限制");//最大投标
			findView(R.id.confirm_max_invest_tv2).setVisibility(View.GONE);
		}
		else{
			maxInvestTv.setText(detail.getMaxTenderedSum());
		}
		
		loadProgressBar.setVisibility(View.GONE);
		
		totalInvestsTv.setText(detail.getBorrowAmount());
		browseTv.setText(detail.getVisitors());//浏览量
		
		// The label is filled once here from the bean's remaining seconds before the same bean and
		// label are handed to startCountdown.
		remainTime=new RemainTimeBean(detail.getRemainTime());
		retimeTv.setText(CommonUtils.formatDuration(remainTime.getSecond()));
		ViewUtil.startCountdown(remainTime, retimeTv);
	}
	
    protected void initViews() {
		
		findView(R.id.confirm_back_btn).setOnClickListener(this);
		
		investBtn=(Button)findView(R.id.confirm_immed_invest_btn);
		investBtn.setOnClickListener(this);
		
		titleTv=(TextView)findView(R.id.confirm_title_tv);
		initiatorTv=(TextView)findView(R.id.confirm_initiator_tv);
		creditGradeImg=(ImageView)findView(R.id.confirm_credit_grede_img);
		
		moneyTv=(TextView)findView(R.id.confirm_money_tv);
		useMoneyTv=(TextView)findView(R.id.confirm_usemoney_tv);
		
		
		rechargeBtn=(Button)findView(R.id.confirm_recharge_btn);
		rechargeBtn.setOnClickListener(this);
		
		pwdLayout=(LinearLayout)findView(R.id.confirm_pwd_ly);
		// Depends on isPwd already being read, which is why onCreate reads it before calling
		// initViews.
		if(isPwd==-1){
			pwdLayout.setVisibility(View.GONE);
		}
		
		describeTv=(TextView)findView(R.id.confirm_describe_tv);
		
		amountEdt=(EditText)findView(R.id.confirm_change_edt);
		passwordEdt=(EditText)findView(R.id.confirm_password_edt);
		immedInvestBtn=(Button)findView(R.id.confirm_immed_invest_btn);
		interestTv=(TextView)findView(R.id.confirm_interest_tv);
		borrowTv=(TextView)findView(R.id.confirm_borrow_tv);
		termTv=(TextView)findView(R.id.confirm_term_tv);
		progBar=(ProgressBar)findView(R.id.invest_prog_progBar);
		progTv=(TextView)findView(R.id.confirm_prog_tv);
		repaymentTv=(TextView)findView(R.id.confirm_method_of_repayment_tv);
		rewardTv=(TextView)findView(R.id.confirm_reward_tv);
		purposeTv=(TextView)findView(R.id.confirm_use_tv);
		investAmountTv=(TextView)findView(R.id.confirm_short_tv);
		minInvestTv=(TextView)findView(R.id.confirm_min_invest_tv);
		maxInvestTv=(TextView)findView(R.id.confirm_max_invest_tv);
		totalInvestsTv=(TextView)findView(R.id.confirm_total_invests_tv);
		browseTv=(TextView)findView(R.id.confirm_browsese_tv);
		retimeTv=(TextView)findView(R.id.confirm_retime_tv);
		
		loadProgressBar=(ProgressBar)findView(R.id.invest_confirm_progressBar);
		
		// A bean passed in skips the network load and marks the detail as present. Otherwise
		// hasDetail is not set here.
		if(detail==null){
			loadDetail();
		}
		else{
			hasDetail=true;
			bindDetail();
		}
	}
	
    protected String className = InvestConfirmActivity.class.getSimpleName();
	
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.confirm_back_btn:
			finish();
			break;
		case R.id.confirm_recharge_btn:
			ViewUtil.showToast(context, "暂未开放");
			break;

		case R.id.confirm_immed_invest_btn:
			// Without detail, a tap only shows a 2500 ms toast and sends message 4 to the handler
			// after the same delay.
			if(!hasDetail){
				ViewUtil.showToast(context, "数据加载失败,请下次进入", 2500);
				handler.sendEmptyMessageDelayed(4, 2500);
				break;
			}
			else{
				if(CommonUtils.parseDoubleSafe(detail.getSmallestFlowUnit())>0){
					ViewUtil.showToast(context,"认购模式不能在手机上投");
					break;
				}
			}
			if(checkInvestInput()){
				// The button is disabled before the submit thread starts, so repeat taps cannot
				// start a second submission.
				investBtn.setEnabled(false);
				submitInvest();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.invest_confirm);
		
		// Gives -1 when the preference was never stored, which makes initViews hide the password
		// row.
		isPwd=PrefsUtils.getInt(context, "isPwd", -1);
		
		if(getIntent().getExtras()!=null){
			borrowId=getIntent().getExtras().getString("borrowId");
			detail=(InvestDetailBean)getIntent().getExtras().getSerializable("detail");
			// The detail screens hand over only the loaded bean, which carries the id.
			if(borrowId==null&&detail!=null){
				borrowId=detail.getBorrowId();
			}
		}
		else{
			// With no extras at all, the id comes from preferences and defaults to the text
			// "null".
			borrowId=PrefsUtils.getString(context, "borrowId", "null");
		}
		initViews();
	}
}
