/*
 * Lists claims that are still up for auction, built on ManageTransBaseActivity. buildRequest names
 * the query action and onViewsReady sets the title. onDataLoaded maps each JSON row to an
 * AuctionInfo, including the borrow and debt ids and the days remaining. Page 1 starts a new list
 * and later pages append to it. The result goes to setViewResult with this screen's handler in
 * every case.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.util.Log;

import com.quanotix.invest.activity.group.ManageTransBaseActivity;
import com.quanotix.invest.entity.AuctionInfo;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 转让中的竞拍信息列表
 */
public class TransferingCreditorRight extends ManageTransBaseActivity {
	private final String logTag = TransferingCreditorRight.class
			.getSimpleName();
	private Handler handler8 = new TransferingHandler(this);
	List auctionList;

	/**
	 * Only attaches TransferingItemClickListener to the base class's listView, so listView must
	 * already exist when this is called.
	 */
	final void startLoadThread() {
		listView.setOnItemClickListener(new TransferingItemClickListener(this));
	}

	@Override
	public void onDataLoaded(JSONArray array){
		AuctionInfo auctionInfo = null;
		try {
			if (curPage == 1) {
				auctionList = new ArrayList();
			}

			for (int i = 0; i < array.length(); i++) {

				// Each element is read as a string and parsed again as an object.
				SafeJsonObject j = new SafeJsonObject(array.getString(i));
				auctionInfo = new AuctionInfo();

				// Fields are read without isNull defaults, unlike the list of finished transfers.
				auctionInfo.setBorrowTitle(j.getString("borrowTitle"));
				auctionInfo.setBorrowId(j.getString("borrowId"));
				auctionInfo.setBorrowSum(j.getString("borrowAmount"));
				auctionInfo.setBorrowType(j.getString("borrowWay"));
				auctionInfo.setBorrowLimit(j.getString("deadline")); // 借款期限
				auctionInfo.setAnnualRate(j.getString("annualRate"));
				String paymentWay = j.getString("paymentMode");
				// The mode is truncated from a double, so "1.0" gives 1. Codes outside 1 to 4
				// leave the payment way unset.
				int paymentId = (int) CommonUtils.parseDoubleSafe(paymentWay);
				if (paymentId == 1) {
					auctionInfo.setPaymentWay("按月等额本息还款");
				} else if (paymentId == 2) {
					auctionInfo.setPaymentWay("按先息后本还款");
				} else if (paymentId == 3) {
					auctionInfo.setPaymentWay("秒还");
				} else if (paymentId == 4) {
					auctionInfo.setPaymentWay("一次性还款");
				}
				auctionInfo.setDebtDeadLine(j.getString("debtLimit"));
				// The debt id is kept on each row alongside the borrow id.
				auctionInfo.setDebtId(j.getString("debtId"));
				auctionInfo.setAuctionHighestPrice(j.getString("auctionHighPrice"));
				auctionInfo.setDebtSum(j.getString("debtSum"));
				Log.i(logTag, "转让中的信息：" + j);
				auctionInfo.setAuctionerName(j.getString("auctionName"));
				auctionInfo.setAuctionBasePrice(j.getString("auctionBasePrice"));
				auctionInfo.setTimeRemaining(j.getString("remainDays"));
				auctionList.add(auctionInfo);

			}

		} catch (JSONException ex) {
			Log.w(logTag, "doInBackground() ex = " + ex.getMessage());
			ex.printStackTrace();
		} finally {
			// Delivered in finally, so a parse failure still shows the rows read before it.
			setViewResult(auctionList, handler8);
		}

	}

	@Override
	protected void onViewsReady() {
		titleText.setText("转让中的债权");
	}

	@Override
	protected void buildRequest() {
		action = "queryAuctingDebt.do";
	}

}
