/*
 * Routes taps on the creditor-rights management page to six screens: transferable, transferring,
 * transferred, failed-transfer, joined-auction and won-auction debts. bindListeners must run on
 * the page view first so that each entry delivers its taps to onClick. onClick ignores the tap
 * when ViewUtil.requireLogin returns true and otherwise starts the screen for the tapped id.
 * Unlike the other management listeners, it passes no extras and looks views up directly rather
 * than through the adapter.
 */
package com.quanotix.invest.adapter;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.quanotix.invest.activity.CanAssignmentCreditorRight;
import com.quanotix.invest.activity.MyParticipationAuctionActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.SuccessfulAuctionActivity;
import com.quanotix.invest.activity.TransferFailedDebtActivity;
import com.quanotix.invest.activity.TransferSuccessDebtActivity;
import com.quanotix.invest.activity.TransferingCreditorRight;
import com.quanotix.invest.util.ViewUtil;

class CreditManageClickListener implements OnClickListener{

	/**
	 * Used only for its context, which starts the activities.
	 */
	final ManagePagerAdapter adapter;
	
	CreditManageClickListener(ManagePagerAdapter adapter){
		this.adapter = adapter;
	}
	
	/**
	 * Calls findViewById on the page directly; a missing id yields null and the chained call
	 * throws.
	 */
	final void bindListeners(View contentView){
		contentView.findViewById(R.id.can_transfer_debt_tv).setOnClickListener(this);
		contentView.findViewById(R.id.transfering_debt_tv).setOnClickListener(this);
		contentView.findViewById(R.id.transfer_success_tv).setOnClickListener(this);
		contentView.findViewById(R.id.transfer_failed_tv).setOnClickListener(this);
		contentView.findViewById(R.id.participation_auction_tv).setOnClickListener(this);
		contentView.findViewById(R.id.auction_success_tv).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		// Login gate shared by every entry; a true result drops the tap.
		if(ViewUtil.requireLogin(adapter.context)){
			return;
		}
		Intent intent;
		switch (v.getId()) {
		case R.id.can_transfer_debt_tv:
			// The intent is built empty and given its target through setClass, which has the same
			// effect as the two-argument constructor used by the other listeners.
			intent = new Intent();
			intent.setClass(adapter.context, CanAssignmentCreditorRight.class);
			adapter.context.startActivity(intent);
			break;
		case R.id.transfering_debt_tv:
			intent = new Intent();
			intent.setClass(adapter.context, TransferingCreditorRight.class);
			adapter.context.startActivity(intent);
			break;
		case R.id.transfer_success_tv:
			intent = new Intent();
			intent.setClass(adapter.context, TransferSuccessDebtActivity.class);
			adapter.context.startActivity(intent);
			break;
		case R.id.transfer_failed_tv:
			intent = new Intent();
			intent.setClass(adapter.context, TransferFailedDebtActivity.class);
			adapter.context.startActivity(intent);
			break;
		case R.id.participation_auction_tv:
			intent = new Intent();
			intent.setClass(adapter.context, MyParticipationAuctionActivity.class);
			adapter.context.startActivity(intent);
			break;
		case R.id.auction_success_tv:
			intent = new Intent();
			intent.setClass(adapter.context, SuccessfulAuctionActivity.class);
			adapter.context.startActivity(intent);
			break;
		// Taps from any other view are ignored.
		default:
			break;
		}

	}

}
