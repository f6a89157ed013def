/*
 * Shows one of two borrowing lists, chosen by the manageType string. setupTitle compares
 * manageType with a fixed string, sets biddingMode from the result and sets the title.
 * setRequestUrl then picks one of two endpoints from that flag, so setupTitle must run before it.
 * parseArray turns each element of a page's JSON array into a BorrowExamBiddingBean and passes the
 * accumulated list to setViewResult with handler10.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.util.Log;

import com.quanotix.invest.entity.BorrowExamBiddingBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Lists borrowings open for bidding or under review.
 *
 */
public class BorrowExamBiddingActivity extends ManageInfoBaseActivity {
	/**
	 * Accumulates beans across pages because it is replaced only when curPage is 1. For example,
	 * page 2 with 10 elements after a 10-element page 1 leaves 20 items.
	 */
	List items; //List<BorrowExamBiddingBean>
	private final String tag = "BorrowExamBidding";
	/**
	 * Stays false when manageType is null, which selects the second title and
	 * homeBorrowAuditList.do.
	 */
	boolean biddingMode;
	private Handler handler10 = new BiddingHandler(this);

	final void loadData() {
		listView.setOnItemClickListener(new BorrowExamItemClickListener(this));
	}
	
	/* Parses the JSON array of borrowings into beans */
	@Override
	public void parseArray(JSONArray jsonArray) {
		try {
			if (curPage == 1)
				items = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				BorrowExamBiddingBean bidBean = new BorrowExamBiddingBean();
				SafeJsonObject json2 = new SafeJsonObject(jsonArray.getString(i));
				
				bidBean.setAnnualRate(json2.getString("annualRate"));
				bidBean.setBorrowAmount(json2.getString("borrowAmount"));
				bidBean.setBorrowStatus(json2.getString("borrowStatus"));
				bidBean.setBorrowTitle(json2.getString("borrowTitle"));
				bidBean.setBorrowWay(json2.getString("borrowWay"));
				bidBean.setDeadline(json2.getString("deadline"));
				bidBean.setRemainTime(json2.getString("remainTime"));

				bidBean.setId(json2.getString("id"));
				bidBean.setIsDayThe(json2.getString("isDayThe"));
				bidBean.setPaymentMode(json2.getString("paymentMode"));
				// publishTime is itself a JSON object, and only its time field is formatted by
				// CommonUtils.formatDate.
				bidBean.setPublishTime(CommonUtils.formatDate(new SafeJsonObject(json2.getString("publishTime")).getString("time")));
				bidBean.setSchedules(json2.getString("schedules"));
				bidBean.setUserId(json2.getString("userId"));
				
				items.add(bidBean);
			}
		} catch (Exception ex) {
			Log.w(tag, "paseArrayJson() ex = " + ex.getMessage());
			ex.printStackTrace();
		} finally {
			// Runs even when an element fails to parse, so beans added before the failing element
			// are still shown.
			setViewResult(items, handler10);
		}
	}
	
	@Override
	protected void setupTitle() {
		if (manageType != null)
			biddingMode = manageType.equals("\u62db\u6807\u4e2d\u7684\u501f\u6b3e");
		else
			Log.i(tag, "setTitle() type  = null");

		if (biddingMode)
			titleView.setText("\u62db\u6807\u4e2d\u7684\u501f\u6b3e");
		else
			titleView.setText("\u5ba1\u6838\u4e2d\u7684\u501f\u6b3e");
		
	}
	
	@Override
	protected void setRequestUrl() {
		if (biddingMode)
			this.requestUrl = "homeBorrowingList.do";
		else
			this.requestUrl = "homeBorrowAuditList.do";
	}
	
}
