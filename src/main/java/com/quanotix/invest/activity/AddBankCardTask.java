/*
 * Sends the bank-card details held on BankCardManagementActivity to the addBank.do action off the
 * main thread and reports the outcome to the activity's handler. onPreExecute shows the progress
 * dialog, doInBackground runs addBankCard, and onPostExecute dismisses the dialog. Success or
 * failure travels in the handler message, not in the task result.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class AddBankCardTask extends AsyncTask{

	BankCardManagementActivity activity;

	AddBankCardTask(BankCardManagementActivity activity) {
		this.activity=activity;
	}

	 protected String addBankCard(String... parms) {
			// When userId is non-empty it replaces checkCode before the body is built, so the
			// "code" field carries the randomCode2 value that FetchVerifyCodeTask stored.
			if (!CommonUtils.isEmptyString(activity.userId)) {
				activity.checkCode=activity.userId;
			}
			// Each value goes through String.valueOf and then JSONObject.quote, so a null field is
			// sent as the quoted text "null" and any quotes or backslashes inside a value are
			// escaped.
			String inputParam1=String.format("{\"bankId\":%s,"
					+ "\"bankName\":%s,\"subBankName\":%s,"
					+ "\"bankCard\":%s,\"randomCode\":%s,"
					+ "\"code\":%s,\"phone\":%s,"
					+ "\"recivePhone\":%s,\"cardUserName\":%s}",
					JSONObject.quote(String.valueOf(activity.bankId)),JSONObject.quote(String.valueOf(activity.openBank)),JSONObject.quote(String.valueOf(activity.subBankName)),
					JSONObject.quote(String.valueOf(activity.cardNo)),JSONObject.quote(String.valueOf(activity.responseCode)),
					JSONObject.quote(String.valueOf(activity.checkCode)),JSONObject.quote(String.valueOf(activity.mobile)),
					JSONObject.quote(String.valueOf(activity.receivePhone)),JSONObject.quote(String.valueOf(activity.realName)));
			String  url="addBank.do";
			String result=HttpUtils.getActionResult(activity.context,url,inputParam1);
			Log.i("x","添加银行卡信息返回结果："+result);
			try {
				JSONObject jsonObject=new JSONObject(result);
				String error=jsonObject.getString("error");
				String msg=jsonObject.getString("msg");

				Message message=activity.handler.obtainMessage();
				// Server error "-1" maps to what 1 and any other code to what 11, and both carry
				// msg. A reply that is not JSON or lacks "error" or "msg" throws JSONException,
				// which is only printed, so no message is sent.
				if (error.equals("-1")) {
					message.what=1;
					message.obj=msg;
					activity.handler.sendMessage(message);
				}else{
					message.what=11;
					message.obj=msg;
					activity.handler.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The result is always null; onPostExecute only uses the callback to dismiss the
			// dialog.
			return null;
		}

		protected void finishLoading(String result) {
			super.onPostExecute(result);
			activity.progressDialog.dismiss();
		}

		@Override
		protected Object doInBackground(Object... dArgs) {
			return addBankCard();
		}

		@Override
		protected void onPostExecute(Object dResult) {
			finishLoading( (String)dResult);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			activity.progressDialog.show(activity.submitButton.getParent());
		}

}
