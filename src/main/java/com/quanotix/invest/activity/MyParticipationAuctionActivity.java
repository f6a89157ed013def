/*
 * Lists the debt auctions the user has joined, built on ManageTransBaseActivity's paged-list flow.
 * The base class calls onViewsReady to set the title and buildRequest to choose the server action.
 * It then calls onDataLoaded with each page's JSON array. That method turns every element into an
 * AuctionInfo, appends it to auctionList, and passes the list and handler4 to setViewResult. Page
 * 1 starts a new list, and later pages add to it.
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

public class MyParticipationAuctionActivity extends ManageTransBaseActivity {

	/**
	 * Log tag taken from the class name, used when parsing fails.
	 */
	private final String TAG = MyParticipationAuctionActivity.class
			.getSimpleName();
	/**
	 * Raw list holding AuctionInfo items across pages; it is only created when a page-1 result
	 * arrives.
	 */
	List auctionList;

	/**
	 * Passed to setViewResult along with each page's result.
	 */
	private Handler handler4 = new ParticipationAuctionHandler(this);

	@Override
	protected void onViewsReady() {
		titleText.setText("我参与的竞拍");

	}

	@Override
	protected void buildRequest() {
		// Only the action name is set; paging and the rest of the request come from the base
		// class.
		action = "queryBuyingDebt.do";
	}

	@Override
	public void onDataLoaded(JSONArray data) {
		try {
			// A first-page load replaces the list, so a refresh drops earlier pages instead of
			// appending duplicates.
			if (curPage == 1) {
				auctionList = new ArrayList<AuctionInfo>();
			}

			for (int i = 0; i < data.length(); i++) {
				// Each array element is read as a string and parsed again into a SafeJsonObject,
				// so every element must itself be a JSON object text.
				SafeJsonObject infoJson = new SafeJsonObject(data.getString(i));
				AuctionInfo auctionInfo = new AuctionInfo();
				// Null or missing fields fall back to "" for text and id fields, and to "0" for
				// amount, period and price fields, so the list never receives null from these
				// reads.
				auctionInfo.setBorrowTitle(infoJson.isNull("borrowTitle") ? ""
						: infoJson.getString("borrowTitle"));
				auctionInfo.setBorrowSum(infoJson.isNull("borrowAmount") ? "0"
						: infoJson.getString("borrowAmount"));
				auctionInfo.setBorrowLimit(infoJson.isNull("deadline") ? "0"
						: infoJson.getString("deadline"));
				auctionInfo.setAnnualRate(infoJson.isNull("annualRate") ? "0"
						: infoJson.getString("annualRate"));
				
				String paymentModeStr = infoJson.isNull("paymentMode") ? ""
						: infoJson.getString("paymentMode");
				// The mode is parsed as a double and truncated: "2" becomes 2.0, then 2, then the
				// interest-first-then-principal label. Values other than 1 to 4 leave the payment
				// way unset.
				int paymentModeVal = (int)CommonUtils.parseDoubleSafe(paymentModeStr);
				if(paymentModeVal == 1){
					auctionInfo.setPaymentWay("按月等额本息还款");
				}else if(paymentModeVal == 2){
					auctionInfo.setPaymentWay("按先息后本还款");
				}else if(paymentModeVal == 3){
					auctionInfo.setPaymentWay("秒还");
				}else if(paymentModeVal == 4){
					auctionInfo.setPaymentWay("一次性还款");
				}
				
				String auctionerName = infoJson.isNull("username") ? ""
						: infoJson.getString("username");
				// Logs the transferor's name for each item.
				Log.i("x", "债权转让人：" + auctionerName);
				auctionInfo.setAuctionerName(auctionerName);
				auctionInfo.setDebtDeadLine(infoJson.isNull("debtLimit") ? "0"
						: infoJson.getString("debtLimit"));
				auctionInfo.setAuctionHighestPrice(infoJson
						.isNull("auctionHighPrice") ? "0" : infoJson
						.getString("auctionHighPrice"));
				auctionInfo.setDebtSum(infoJson.isNull("debtSum") ? "0"
						: infoJson.getString("debtSum"));
				auctionInfo.setDebtId(infoJson.isNull("debtId") ? "" : infoJson
						.getString("debtId"));
				auctionInfo.setMyAuctionPrice(infoJson.isNull("auctionPrice") ? "0"
						: infoJson.getString("auctionPrice"));
				auctionInfo.setAuctionBasePrice(infoJson.isNull("auctionBasePrice") ? "0"
						: infoJson.getString("auctionBasePrice"));
				 
				//竞拍状态1：审核中 2：竞拍中 3:竞拍成功 4：竞拍失败 5：审核失败 7：提前还款
				 
				String debtStatusStr = infoJson.getString("debtStatus");
				// Parsed the same way as the payment mode, for example "3" gives 3 and the
				// auction-success label. Status 6 and any value outside the listed codes leave the
				// status unset, and this field is read without an isNull check.
				int debtStatus = (int)CommonUtils.parseDoubleSafe(debtStatusStr);
				if(debtStatus == 1){
					auctionInfo.setAuctionStatus("审核中");
				}else if(debtStatus == 2){
					auctionInfo.setAuctionStatus("竞拍中");
				}else if(debtStatus == 3){
					auctionInfo.setAuctionStatus("竞拍成功");
				}else if(debtStatus == 4){
					auctionInfo.setAuctionStatus("竞拍失败");
				}else if(debtStatus == 5){
					auctionInfo.setAuctionStatus("审核失败");
				}else if(debtStatus == 7){
					auctionInfo.setAuctionStatus("提前还款");
				}
				
				auctionInfo.setTimeRemaining(infoJson.isNull("remainDays") ? "" : infoJson
						.getString("remainDays"));
				// Items are appended only after every field is set, so a failure partway through
				// an element leaves that element out.
				auctionList.add(auctionInfo);

			}

		} catch (Exception e) {
			// Any exception ends the loop early; items added before it stay in the list.
			Log.w(TAG, "doBackground -e" + e.getMessage());
		} finally {
			// Runs even after an exception, so the base class always receives the list, which may
			// be partial, or null if no page-1 load created it.
			setViewResult(auctionList, handler4);
		}

	}
}
