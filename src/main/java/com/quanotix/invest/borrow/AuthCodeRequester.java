/*
 * Requests an SMS verification code for owner.authPhone on a background thread and copies the
 * reply into the owner's fields and personInfo.
 */
package com.quanotix.invest.borrow;

import android.util.Log;

import com.quanotix.invest.auth.AuthHelper;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import org.json.JSONException;

class AuthCodeRequester extends Thread {
	AuthCodeRequester(BorrowPersonInfo owner) {
		super();
		this.owner = owner;
	}

	final BorrowPersonInfo owner;

	@Override
	public void run() {
		super.run();
		String params = AuthHelper.buildCellPhoneJson(owner.authPhone);
		String result = HttpUtils.getActionResult(owner.context,
				"sendSMS.do", params);
		try {
			SafeJsonObject jsonObject = new SafeJsonObject(result);
			// randomCode and recivePhone use getString, while randomCode2 and error use the opt
			// getters. A JSONException from any getString stops the remaining assignments and
			// leaves the earlier ones in place.
			owner.extraText = jsonObject.getString("randomCode");
			owner.verifyCode = jsonObject.optString("randomCode2");
			owner.unusedText = jsonObject.getString("recivePhone");
			owner.mode = jsonObject.optInt("error");
			owner.personInfo.setRandomCode(owner.extraText);
			owner.personInfo.setRecivePhone(owner.unusedText);
			// The code values are left out of the log.
			Log.i("BorrowPersonInfo", "验证码：***"
					+ " ,recivePhone = " + owner.unusedText);
		} catch (JSONException e) {
			System.err.println("BorrowPersonInfo.getAuthCode() "
					+ e.getMessage());
			Log.w("BorrowPersonInfo", "getAuthCode() ex = " + e.getMessage());
			e.printStackTrace();
		}
	}
}
