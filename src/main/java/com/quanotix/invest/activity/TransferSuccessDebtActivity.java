/*
 * Lists claims whose transfer has finished, built on ManageTransBaseActivity. buildRequest names
 * the query action and onViewsReady sets the title. onDataLoaded turns each JSON row of a page
 * into an AuctionInfo, with display text for payment mode, status and end time. Page 1 starts a
 * new list and later pages append to it. The list is handed to setViewResult with this screen's
 * handler even when parsing stops partway.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.util.Log;

import com.quanotix.invest.activity.group.ManageTransBaseActivity;
import com.quanotix.invest.entity.AuctionInfo;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 转让成功的债权
 */
public class TransferSuccessDebtActivity extends ManageTransBaseActivity {
	private final String logTag2 = TransferSuccessDebtActivity.class
			.getSimpleName();
	private Handler handler7 = new TransferSuccessHandler(this);
	List auctionList;

	@Override
	public void onDataLoaded(JSONArray array){
		AuctionInfo auctionInfo = null;
		try {
			// Later pages append to the list that page 1 created.
			if (curPage == 1) {
				auctionList = new ArrayList();
			}
			for (int i = 0; i < array.length(); i++) {
				// Each element is read as a string and parsed again, so the elements are expected
				// to be JSON objects.
				SafeJsonObject j = new SafeJsonObject(array.getString(i));
				auctionInfo = new AuctionInfo();

				// Missing or null text fields default to an empty string and numeric ones to "0",
				// so each row has values to display.
				auctionInfo.setBorrowTitle(j.isNull("borrowTitle") ? "" : j
						.getString("borrowTitle"));
				auctionInfo.setBorrowSum(j.isNull("borrowAmount") ? "0" : j
						.getString("borrowAmount"));
				auctionInfo.setBorrowLimit(j.isNull("deadline") ? "0" : j
						.getString("deadline")); // 借款期限
				auctionInfo.setAnnualRate(j.isNull("annualRate") ? "0" : j
						.getString("annualRate"));
				String paymentWay = j.isNull("paymentMode") ? "" : j
						.getString("paymentMode");

				// Parsing as a double and truncating lets a decimal string such as "2.0" map to 2,
				// which selects the interest-first text. Codes other than 1 to 4 leave the payment
				// way unset.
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
				auctionInfo.setDebtDeadLine(j.isNull("debtLimit") ? "0" : j
						.getString("debtLimit"));
				auctionInfo.setAuctionHighestPrice(j.isNull("auctionHighPrice") ? "0"
						: j.getString("auctionHighPrice"));
				auctionInfo.setDebtSum(j.isNull("debtSum") ? "0" : j
						.getString("debtSum"));
				String auctionName = j.isNull("auctionName") ? ""
						: j.getString("auctionName");
				Log.i("x", "转让成功的债权竞拍者：" + auctionName);
				auctionInfo.setAuctionerName(auctionName);
				auctionInfo
						.setAuctionBasePrice(j.isNull("auctionBasePrice") ? ""
								: j.getString("auctionBasePrice"));
				// Unlike the fields above, debtStatus has no null default. Codes 1 to 5 and 7 get
				// labels, and any other code, 6 included, leaves the status unset.
				String debtStatus = j.getString("debtStatus");
				int debtStatusId = (int) CommonUtils.parseDoubleSafe(debtStatus);
				if (debtStatusId == 1) {
					auctionInfo.setDebtStatus("审核中");
				} else if (debtStatusId == 2) {
					auctionInfo.setDebtStatus("竞拍中");
				} else if (debtStatusId == 3) {
					auctionInfo.setDebtStatus("竞拍成功");
				} else if (debtStatusId == 4) {
					auctionInfo.setDebtStatus("竞拍失败");
				} else if (debtStatusId == 5) {
					auctionInfo.setDebtStatus("审核失败");
				} else if (debtStatusId == 7) {
					auctionInfo.setDebtStatus("提前还款");
				}

				// The end time arrives as an object whose time member holds epoch milliseconds. If
				// it is missing or malformed, an exception is thrown, which ends the loop with the
				// rows parsed so far.
				JSONObject jo = j.getJSONObject("auctionEndTime");
				long millis = Long.parseLong(jo.getString("time"));// 获得毫秒数
				Date date = new Date(millis);
				// SimpleDateFormat uses the device's default time zone here.
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String i1 = simpleDateFormat.format(date);
				auctionInfo.setEndTime(i1);
				auctionList.add(auctionInfo);

			}
		} catch (Exception ex) {
			// Any exception stops the loop; rows already added stay in the list.
			Log.w(logTag2, "doBackground-ex" + ex.getMessage());
		} finally {
			// This runs in finally, so the screen is updated after a failure as well.
			setViewResult(auctionList, handler7);
		}
	}

	@Override
	protected void onViewsReady() {
		titleText.setText("转让成功的债权");
	}

	@Override
	protected void buildRequest() {
		action = "queryAuctedDebt.do";
	}

}
