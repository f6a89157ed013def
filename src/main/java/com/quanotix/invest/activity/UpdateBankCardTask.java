/*
 * Sends changed bank-card details to updateBankInfo.do in the background and reports the result to
 * the activity's handler. The progress dialog is shown before the request and dismissed after it.
 * Success posts what -1 and any other error posts what 3, both carrying msg.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;

import com.quanotix.invest.util.AppHelper;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateBankCardTask extends AsyncTask {

	BankCardManagementActivity activity;

	UpdateBankCardTask(BankCardManagementActivity activity) {
		this.activity=activity;
	}

	 protected String updateBankCard(String... parms) {
			// The body uses single-quoted JSON and has no cardUserName field. Every value passes
			// through esc first.
			String inputParam1=String.format("{'bankId':'%s',"
					+ "'mBankName':'%s','mSubBankName':'%s',"
					+ "'mBankCard':'%s','randomCode':'%s',"
					+ "'code':'%s','phone':'%s',"
					+ "'recivePhone':'%s'}",
					esc(activity.bankId),esc(activity.openBank),esc(activity.subBankName),
					esc(activity.cardNo),esc(activity.responseCode),
							esc(activity.checkCode),esc(activity.mobile),
					esc(activity.receivePhone));
			String  url="updateBankInfo.do";
			String result=HttpUtils.getActionResult(activity.context,url,inputParam1);
			Log.i("x","修改银行卡信息返回结果："+result);
			try {
				JSONObject jsonObject=new JSONObject(result);
				String error=jsonObject.getString("error");
				String msg=jsonObject.getString("msg");

				Message message=activity.handler.obtainMessage();
				if (error.equals("-1")) {
					message.what=-1;
					message.obj=msg;
					activity.handler.sendMessage(message);
				}else{
					message.what=3;
					message.obj=msg;
					activity.handler.sendMessage(message);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return null;
		}

		protected void finishUpdate(String result) {
			super.onPostExecute(result);
			activity.progressDialog.dismiss();
		}

		private static String esc(Object value) {
			// String.valueOf turns null into the text "null" before the value is passed to
			// AppHelper.escapeJson.
			return AppHelper.escapeJson(String.valueOf(value));
		}

		@Override
		protected Object doInBackground(Object... dArgs) {
			return updateBankCard();
		}

		@Override
		protected void onPostExecute(Object dResult) {
			finishUpdate( (String)dResult);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			activity.progressDialog.show(activity.submitButton.getParent());
		}
}
