/*
 * Loads the debts the user can transfer, using the "queryCanAssignmentDebt.do" action set in
 * buildRequest, and turns each page of the server's JSON array into CreditorRight entities.
 * onDataLoaded is called with one page at a time: the base class's curPage decides whether the
 * list restarts or grows. The list and handler3 are then handed back through setViewResult.
 * Numeric codes for payment mode and debt status are mapped to display labels, and the amount
 * still to receive is computed on the device.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.util.Log;

import com.quanotix.invest.activity.group.ManageTransBaseActivity;
import com.quanotix.invest.entity.CreditorRight;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 可转让的债权
 * 
 */
public class CanAssignmentCreditorRight extends ManageTransBaseActivity {
	private final String TAG = CanAssignmentCreditorRight.class
			.getSimpleName();
	/**
	 * Grows across pages; it is rebuilt only when curPage is 1.
	 */
	List rights;
	private Handler handler3 = new CreditorRightHandler(this);

	@Override
	public void onDataLoaded(JSONArray result) {
		try {
			// Page 1 starts a fresh list; any later page appends to what earlier calls collected.
			if (curPage == 1) {
				rights = new ArrayList();
			}
			for (int i = 0; i < result.length(); i++) {
			    SafeJsonObject jsonObject=new SafeJsonObject(result.getString(i));
				CreditorRight creditorRight = new CreditorRight();
				creditorRight.setBorrowTitle(jsonObject.getString("borrowTitle"));
				creditorRight.setBorrowSum(jsonObject.getString("borrowAmount"));
				creditorRight.setAnnualRate(jsonObject.getString("annualRate"));
				creditorRight.setDebtLimit(jsonObject.getString("deadline"));
				creditorRight.setDebtId(jsonObject.getString("debtId"));
				creditorRight.setBorrowId(jsonObject.getString("borrowId"));
				creditorRight.setInvestId(jsonObject.getString("investId"));
				Log.i("x", "债权Id:" + jsonObject.getString("debtId"));
				creditorRight.setDebtSum(jsonObject.getString("recievedPI"));
				creditorRight.setBorrowType(jsonObject.getString("borrowWay"));
				creditorRight.setBorrowLimit(jsonObject.getString("deadline"));
				creditorRight.setRealAmount(jsonObject.getString("realAmount"));
				// A missing or null paymentMode becomes "" before parsing; the double is cast to
				// int, so "2.0" gives 2. Values other than 1 to 4 leave the payment way unset.
				int payWay=(int) CommonUtils.parseDoubleSafe((jsonObject.isNull("paymentMode") ? "" : jsonObject.getString("paymentMode")));
				 Log.i("x", "借款方式："+jsonObject.getString("paymentMode"));
				if (payWay==1) {
					creditorRight.setPaymentWay("按月等额本息还款");
				} else if (payWay==2) {
					creditorRight.setPaymentWay("按先息后本还款");
				} else if (payWay==3) {
					creditorRight.setPaymentWay("秒还");
				} else if (payWay==4) {

					creditorRight.setPaymentWay("一次性还款");
				}
				creditorRight.setHasPrincipal(jsonObject.getString("hasPI"));
				Log.i("x", "已收金额："+jsonObject.getString("hasPI"));
				creditorRight.setPublishTime(jsonObject
						.getString("publishTime"));
				// Amount still to be received is recievedPI minus hasPI as doubles: 1050.0 and
				// 300.0 give "750.0".
				creditorRight.setForRecievedPI(String.valueOf((jsonObject
						.getDouble("recievedPI") - jsonObject
						.getDouble("hasPI"))));// 代收金额
				// Parsed the same way as paymentMode; codes 0 to 7 map to labels and any other
				// value leaves the status unset.
				int debtstatus =(int) CommonUtils.parseDoubleSafe((jsonObject.isNull("debtStatus") ? "" : jsonObject.getString("debtStatus")));
				if (debtstatus==0) {
					creditorRight.setDebtStatus("------");
				} else if (debtstatus==1) {
					creditorRight.setDebtStatus("审核中");
				} else if (debtstatus==2) {
					creditorRight.setDebtStatus("竞拍中");
				} else if (debtstatus==3) {
					creditorRight.setDebtStatus("竞拍成功");
				} else if (debtstatus==4) {
					creditorRight.setDebtStatus("竞拍失败");
				} else if (debtstatus==5) {
					creditorRight.setDebtStatus("撤销");
				} else if (debtstatus==6) {
					creditorRight.setDebtStatus("审核失败");
				} else if (debtstatus==7) {
					creditorRight.setDebtStatus("提前还款");
				}
				rights.add(creditorRight);
			}

		} catch (JSONException e) {
			Log.w(TAG, "doInBackground()=ex" + e.getMessage());
			e.printStackTrace();
		} finally {
			// Runs even after a JSONException, so entities parsed before the failing element are
			// still shown.
			setViewResult(rights, handler3);

		}

	}

	@Override
	protected void onViewsReady() {
		titleText.setText("可转让的债权");
	}

	@Override
	protected void buildRequest() {
		action = "queryCanAssignmentDebt.do";
	}

}
