/*
 * Posts owner.personInfo.getInfo() to addPerson.do on a background thread and reports the reply to
 * handler20 as message 2. It then hides the loading indicator.
 */
package com.quanotix.invest.borrow;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

class PersonInfoSubmitter extends Thread {
	PersonInfoSubmitter(BorrowPersonInfo borrowPersonInfo) {
		super();
		owner = borrowPersonInfo;
	}

	final BorrowPersonInfo owner;

	@Override
	public void run() {
		/** 加载网络数据 */
		String result = HttpUtils.getActionResult(owner.context,
				"addPerson.do", owner.personInfo.getInfo());

		// 解析失败时提示原始返回内容
		String msg = result;
		// Defaults to 0 and is reset to 0 on any parse failure. PersonInfoHandler counts only -1
		// as success, so only a server error of "-1" gives arg1 -1.
		int error = 0;
		try {
			SafeJsonObject jsonObject = new SafeJsonObject(result);
			msg = jsonObject.getString("msg");
			error = CommonUtils.parseIntSafe(jsonObject.getString("error").trim());
		} catch (Exception e) {
			System.out.println("BorrowPersonInfo.submitInfo().ex ="
					+ e.getMessage());
			e.printStackTrace();
			error = 0;
		}
		owner.handler20.sendMessage(owner.handler20.obtainMessage(2,
				error, 0, msg));
		owner.hideLoading();
	}
}
