/*
 * Fetches the borrow status for activity.bid on a background thread, stores it on the activity,
 * and then posts a message for BorrowDetailHandler. pendingFlag stops a second run from starting
 * while one is in progress, and finally always clears it. Status -1 leads to message 0 and any
 * other status to message 1, both posted after 300 ms.
 */
package com.quanotix.invest.activity;

import android.util.Log;

import com.quanotix.invest.config.AppConstants;
import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

class BorrowInitThread extends Thread {

	BorrowDetailActivity activity;

	BorrowInitThread(BorrowDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!activity.pendingFlag) {
			activity.pendingFlag = true;
			try {
				// Borrow way 10 uses the crediting endpoint. The tabs are built only when the
				// answer's status is 6.
				if (activity.bid==10) {
					String inputParam1 = "{}";
					activity.submitBean = HttpUtils.getSubmitBean(activity.context, "addCreditingInit.do", inputParam1);
					if (activity.submitBean!=null && activity.submitBean.getError()==6) {
						activity.handler.sendEmptyMessage(2);
					}
				}else {
					// The body is built by concatenation, and the special borrow way from
					// AppConstants is sent as way 3.
					String inputParam1 = "{'borrowWay':'" + activity.bid+ "'}";
					if (activity.bid == AppConstants.specialBorrowWay) {
						inputParam1 = "{'borrowWay':'3'}";
					}
					activity.unusedTitle = HttpUtils.getActionResult(activity.context, "addBorrowInit.do", inputParam1);
					// The raw reply is kept in unusedTitle, and parseIntSafe turns the error text
					// into the status number.
					SafeJsonObject safeObject = new SafeJsonObject(activity.unusedTitle);
					activity.submitBean=new SubmitBean();
					activity.submitBean.setError(CommonUtils.parseIntSafe(safeObject.getString("error")));
					activity.submitBean.setMsg(safeObject.getString("msg"));
				}
			} catch (Exception ex) {
				Log.w("BorrowDetailActivity", "run() ex = " + ex.getMessage());
				ex.printStackTrace();
			}finally {
				// When submitBean is null, visibility keeps whatever value it held before.
				if (activity.submitBean!=null) {
					activity.visibility=activity.submitBean.getError();
				}
				if (activity.visibility==-1) {
					activity.handler.sendEmptyMessageDelayed(0, 300);
				}else {
					activity.handler.sendEmptyMessageDelayed(1, 300);
				}
				activity.pendingFlag = false;
				Log.i("BorrowDetailActivity", "initStatus run() initId ="+activity.visibility);
			}
		}
	}
	}
