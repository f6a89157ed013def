/*
 * Shows the user's successful debt auctions by filling the hooks of ManageTransBaseActivity: the
 * title, the request action and the parsing of each returned page. onDataLoaded turns every JSON
 * element into an AuctionInfo and gives it default values for null fields. The first page starts a
 * new list, and later pages append to the same list. The finally block always hands the list and
 * handler5 to setViewResult, so the view is updated even when parsing stops partway.
 */
package com.quanotix.invest.activity;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.quanotix.invest.activity.group.ManageTransBaseActivity;
import com.quanotix.invest.entity.AuctionInfo;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * List of successful debt auctions. Paging and display come from ManageTransBaseActivity, and the request
 * action is querySucessBuyedDebt.do.
 */
public class SuccessfulAuctionActivity extends ManageTransBaseActivity {
	private final String tag=  SuccessfulAuctionActivity.class.getSimpleName();
	Context context2=this;
	List auctions;
	/**
	 * The handler is built with this activity and is passed to setViewResult on each load.
	 */
	private Handler handler5 = new SuccessfulAuctionHandler(this);
	@Override
	protected void onViewsReady() {
		titleText.setText("成功的竞拍");
	}

	@Override
	protected void buildRequest() {
		action = "querySucessBuyedDebt.do";
	}

	/* 处理数据
	 * 
	 */
	@Override
	public void onDataLoaded(JSONArray dataArray) {
		AuctionInfo temp = null;

		try {
			// Pages after the first rely on the list created when page 1 loaded.
			if (curPage == 1) {
				auctions = new ArrayList<AuctionInfo>();
			}
			SafeJsonObject jsonObject = null;
			for (int i = 0; i < dataArray.length(); i++) {
				jsonObject = new SafeJsonObject(dataArray.getString(i));
				temp = new AuctionInfo();
				temp.setBorrowTitle(jsonObject.isNull("borrowTitle") ? ""
						: jsonObject.getString("borrowTitle"));
				temp.setBorrowSum(jsonObject.isNull("borrowAmount") ? "0"
						: jsonObject.getString("borrowAmount"));
				temp.setBorrowLimit(jsonObject.isNull("deadline") ? "0"
						: jsonObject.getString("deadline"));
				temp.setAnnualRate(jsonObject.isNull("annualRate") ? "0"
						: jsonObject.getString("annualRate"));
				// The value is parsed as a double and then truncated. For example, "2" or "2.0"
				// gives 2 and selects the second label, while an empty or unparseable value, or
				// any mode outside 1 to 4, leaves the payment way unset.
				double paymentNum = CommonUtils
						.parseDoubleSafe(jsonObject.isNull("paymentMode") ? ""
								: jsonObject.getString("paymentMode"));
				int payMode = (int) paymentNum;
				if (payMode == 1) {
					temp.setPaymentWay("按月等额本息还款");
				} else if (payMode == 2) {
					temp.setPaymentWay("按先息后本还款");
				} else if (payMode == 3) {
					temp.setPaymentWay("秒还");
				} else if (payMode == 4) {
					temp.setPaymentWay("一次性还款");
				}
				temp.setDebtDeadLine(jsonObject.isNull("debtLimit") ? "0"
						: jsonObject.getString("debtLimit"));
				temp.setAuctionHighestPrice(jsonObject
						.isNull("auctionHighPrice") ? "0" : jsonObject
						.getString("auctionHighPrice"));
				temp.setDebtSum(jsonObject.isNull("debtSum") ? "0" : jsonObject
						.getString("debtSum"));
				String auctionerName = jsonObject.isNull("auctionerName") ? ""
						: jsonObject.getString("auctionerName");
				Log.i("x", "竞拍者：" + auctionerName);
				temp.setAuctionerName(auctionerName);
				temp.setAuctionBasePrice(jsonObject
						.isNull("auctionBasePrice") ? "0" : jsonObject
						.getString("auctionBasePrice"));
				// Nothing guards these lines against null. A non-numeric "time" makes
				// Long.parseLong throw, which ends the loop: items added so far stay in the list
				// and later elements are dropped.
				String time = jsonObject.getJSONObject("auctionEndTime")
						.getString("time");
				long timeLimit = Long.parseLong(time);
				// The value is read as epoch milliseconds and formatted in the device's default
				// time zone, so 0 shows as 1970-01-01 00:00:00 only on a UTC device.
				Date largeAuctionTime = new Date(timeLimit);
				// "HH" is the 24-hour clock, so 13:05 shows as 13:05.
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				String dateString = sdf.format(largeAuctionTime);
				temp.setAuctionTime(dateString);
				auctions.add(temp);
			}
		} catch (Exception e) {
			Log.w(tag, "doBackground=e"+e.getMessage());
			e.printStackTrace();
		} finally {
			setViewResult(auctions, handler5);
		}

	}
	@Override
	public void onClick(View v) {
		// Only the back button is handled here, and every other click goes to the base class.
		switch (v.getId()) {
		case R.id.title_back_btn:
			finish();
			break;

		default:
			super.onClick(v);
			break;
		}

	}
}
