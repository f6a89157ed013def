/*
 * Handles taps on the account page of the management pager. bindViews looks up each entry TextView
 * in the page view and registers this single listener on it, and onClick routes a tap by view id
 * to the matching screen. Every tap first refreshes the adapter's shared title field from the
 * stored "realname" preference, then returns early when ViewUtil.requireLogin returns true. The
 * withdraw entry is conditional: with an empty real name it shows a toast and opens the personal
 * info screen instead.
 */
package com.quanotix.invest.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.quanotix.invest.activity.BankCardManagement1Activity;
import com.quanotix.invest.activity.FriendsManagementActivity;
import com.quanotix.invest.activity.FundRecordsActivity;
import com.quanotix.invest.activity.ModifyLoginPwdAtivity;
import com.quanotix.invest.activity.MyAccountPerWorkInfoActivtiy;
import com.quanotix.invest.activity.MyAccountPersonalInfoActivity;
import com.quanotix.invest.activity.MyCreditIdentificationAcitivity;
import com.quanotix.invest.activity.MyHomePageActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.RechargeActivity;
import com.quanotix.invest.activity.StationLetterActivity;
import com.quanotix.invest.activity.TradePwdSetActivity;
import com.quanotix.invest.activity.WidthDrawActivity;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.ViewUtil;

class AccountClickListener implements OnClickListener{

	/**
	 * Shared pager adapter that supplies the Context used to start every activity and holds the
	 * title field that onClick writes.
	 */
	final ManagePagerAdapter adapter;
	
	AccountClickListener(ManagePagerAdapter adapter){
		this.adapter = adapter;
	}
	
	/**
	 * Filled by bindViews and read only there to attach this listener; onClick identifies the
	 * tapped view by id, not through these fields.
	 */
	private TextView homepageTv;
	private TextView rechargeTv;
	private TextView withdrawTv;
	private TextView letterTv;
	private TextView creditTv;
	private TextView personInfoTv;
	private TextView workInfoTv;
	private TextView bankCardTv;
	private TextView loginPwdTv;
	private TextView tradePwdTv;
	private TextView friendsManagementTv;
	

	/**
	 * Must run against the inflated account page before any tap can reach onClick. If the layout
	 * lacks one of these ids, findViewById returns null and the matching setOnClickListener call
	 * below throws.
	 */
	final void bindViews(View contentView){
		homepageTv = (TextView)adapter.findChildView(contentView,R.id.per_homepage_tv);
		rechargeTv = (TextView) adapter.findChildView(contentView,R.id.recharge_tv);
		withdrawTv = (TextView)adapter.findChildView(contentView,R.id.withdraw_tv);
		letterTv = (TextView) adapter.findChildView(contentView,R.id.stand_inside_letter_tv);
		creditTv = (TextView)adapter.findChildView(contentView,R.id.credit_tv);
		personInfoTv = (TextView)adapter.findChildView(contentView,R.id.person_info_tv);
		workInfoTv = (TextView)adapter.findChildView(contentView,R.id.work_info_tv);
		bankCardTv = (TextView)adapter.findChildView(contentView,R.id.bank_car_managent_tv);
		loginPwdTv = (TextView)adapter.findChildView(contentView,R.id.login_pwd_reset_tv);
		tradePwdTv = (TextView)adapter.findChildView(contentView,R.id.trade_pwd_reset_tv);
		friendsManagementTv = (TextView)adapter.findChildView(contentView,R.id.friends_management_tv);
		
		homepageTv.setOnClickListener(this);
		rechargeTv.setOnClickListener(this);
		withdrawTv.setOnClickListener(this);
		// The repayment entry is not kept in a field; it is looked up and wired directly, and
		// onClick still routes it by its id.
		contentView.findViewById(R.id.repayment_tv).setOnClickListener(this);
		letterTv.setOnClickListener(this);
		creditTv.setOnClickListener(this);
		personInfoTv.setOnClickListener(this);
		workInfoTv.setOnClickListener(this);
		bankCardTv.setOnClickListener(this);
		loginPwdTv.setOnClickListener(this);
		tradePwdTv.setOnClickListener(this);
		friendsManagementTv.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Reads the real name into the adapter's shared title before the login check, so the value
		// is refreshed even when the tap is then dropped. A missing preference yields the empty
		// string.
		adapter.title = PrefsUtils.getString(adapter.context, "realname", "");
		// A true result means login is required; the tap is abandoned and no screen opens.
		if(ViewUtil.requireLogin(adapter.context)){ return;}
		// Ids not listed below fall through the switch and do nothing.
		switch (v.getId()) {
		case R.id.per_homepage_tv:
			adapter.context.startActivity(new Intent(adapter.context, MyHomePageActivity.class));
			break;
		case R.id.recharge_tv:
			adapter.context.startActivity(new Intent(adapter.context,RechargeActivity.class));
			break;
		case R.id.withdraw_tv:
			// Withdrawal needs a real name. When AppHelper.isEmpty reports the title empty, a
			// toast asks the user to fill in personal info first, and the personal info screen
			// opens in place of the withdraw screen.
			if(com.quanotix.invest.util.AppHelper.isEmpty(adapter.title)){
				Toast.makeText(adapter.context, "请先填写个人信息~", Toast.LENGTH_SHORT).show();
				adapter.context.startActivity(new Intent(adapter.context, MyAccountPersonalInfoActivity.class));
			}else{
				adapter.context.startActivity(new Intent(adapter.context, WidthDrawActivity.class));
			}
			break;
		case R.id.repayment_tv:
			adapter.context.startActivity(new Intent(adapter.context, FundRecordsActivity.class));
			break;
		case R.id.credit_tv:
			adapter.context.startActivity(new Intent(adapter.context,MyCreditIdentificationAcitivity.class));
			break;
		case R.id.stand_inside_letter_tv:
			adapter.context.startActivity(new Intent(adapter.context, StationLetterActivity.class));
			break;
		case R.id.person_info_tv:
			adapter.context.startActivity(new Intent(adapter.context, MyAccountPersonalInfoActivity.class));
			break;
		case R.id.work_info_tv:
			adapter.context.startActivity(new Intent(adapter.context, MyAccountPerWorkInfoActivtiy.class));
			break;
		case R.id.bank_car_managent_tv:
			adapter.context.startActivity(new Intent(adapter.context, BankCardManagement1Activity.class));
			break;
		case R.id.login_pwd_reset_tv:
			adapter.context.startActivity(new Intent(adapter.context, ModifyLoginPwdAtivity.class));
			break;
		case R.id.trade_pwd_reset_tv:
			adapter.context.startActivity(new Intent(adapter.context, TradePwdSetActivity.class));
			break;
		case R.id.friends_management_tv:
			adapter.context.startActivity(new Intent(adapter.context, FriendsManagementActivity.class));
			break;
		}
	}

}
