/*
 * Shows either successful or repaid borrowings, chosen by manageType. setupTitle sets successMode
 * and the title. setRequestUrl uses that flag to pick the endpoint, so it depends on setupTitle
 * having run first. parseArray converts each JSON element into a BorrowSucceedBean and hands the
 * list to setViewResult with handler, including after an exception.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.util.Log;

import com.quanotix.invest.entity.BorrowSucceedBean;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Lists successful or repaid borrowings.
 *
 */
public class BorrowSuccAlreadRepayActivity extends ManageInfoBaseActivity {
	
	
	Handler handler = new RepayListHandler(this);
    /**
     * Replaced only when curPage is 1, so each later page appends to the same list.
     */
    List items; //List<BorrowSucceedBean>
       
	private final String tag = "BorrowSuccAlreadRepayActivity";
	
	boolean successMode; // true: successful borrowings, false: repaid borrowings

		
	final void loadData() {
		listView.setOnItemClickListener(new RepayItemClickListener(this));
	}

	
	
	/* Parses the JSON array of borrowings into beans */
	@Override
	public void parseArray(JSONArray jsonArray) {
		try {
			if (curPage == 1)
				items = new ArrayList();
			for (int i = 0; i < jsonArray.length(); i++) {
				BorrowSucceedBean bs = new BorrowSucceedBean();
				SafeJsonObject json2 = new SafeJsonObject(jsonArray.getString(i));
				
				bs.setAnnualRate(json2.getString("annualRate"));
				bs.setBorrowAmount(json2.getString("borrowAmount"));
				bs.setBorrowStatus(json2.getString("borrowStatus"));
				bs.setBorrowTitle(json2.getString("borrowTitle"));
				bs.setBorrowWay(json2.getString("borrowWay"));
				bs.setDeadline(json2.getString("deadline"));
				bs.setAuditTime(json2.getString("auditTime"));
				
				bs.setId(json2.getString("id"));
				bs.setIsDayThe(json2.getString("isDayThe"));
				bs.setPaymentMode(json2.getString("paymentMode"));
				// Stored as the raw string, unlike the bidding list, which formats a nested time
				// field.
				bs.setPublishTime(json2.getString("publishTime"));
				
				items.add(bs);
			}
		} catch (Exception ex) {
			Log.w(tag, "paseArrayJson() ex = " + ex.getMessage());
			ex.printStackTrace();
		} finally {
			setViewResult(items, handler);
		}
	}

	@Override
	protected void setupTitle() {
		// A null manageType leaves successMode false, so the second title and queryPayoffList.do
		// are used.
		if (manageType != null)
			successMode = manageType.equals("\u6210\u529f\u7684\u501f\u6b3e");
		else
			Log.w(tag, "setTitle() type \u4e3a\u7a7a");

		if (successMode)
			titleView.setText("\u6210\u529f\u7684\u501f\u6b3e");
		else
			titleView.setText("\u5df2\u8fd8\u501f\u6b3e");

	}
	
	@Override
	protected void setRequestUrl() {
		if (successMode)
			this.requestUrl = "queryMySuccessBorrowList.do";
		else
			this.requestUrl = "queryPayoffList.do";
	}
	
}
