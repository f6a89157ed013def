/*
 * Loads the user's loan statistics from loanStatisInit.do in the background and shows them on
 * BorrowStatisticsActivity. onPreExecute shows the progress dialog, and loadLoanStatistics copies
 * values from loanStatisMap into activity fields. showLoanStatistics then runs on the UI thread,
 * dismisses the dialog and writes those fields into the text views. The activity fields are the
 * hand-off between the two threads, so a failed load leaves the earlier values on screen.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;

import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoanStatisticsTask extends AsyncTask {

	BorrowStatisticsActivity activity;

	LoanStatisticsTask(BorrowStatisticsActivity activity) {
		this.activity=activity;
	}

	protected String loadLoanStatistics(String... parms) {
		// The bare userId is sent as the request parameter, not wrapped in JSON.
		String inputParam1=activity.userId;
		String result=null;
		String 	url="loanStatisInit.do";
		result=HttpUtils.getActionResult(activity.context,url,inputParam1);
		Log.i("x","借款统计信息返回结果："+result);
		try {
			JSONObject jsonObject=new JSONObject(result);
			// isNull is true for a missing key as well as a JSON null, so either case becomes "".
			// That fails the "-1" test, and no field is updated.
			String error = jsonObject.isNull("error") ? "" : jsonObject.getString("error");
			if ("-1".equals(error)) {
				JSONObject loanStatisMap=null;
				loanStatisMap = jsonObject.getJSONObject("loanStatisMap");
				// An empty borrowAmount is shown as 0.00, and the other fields are copied as sent.
				// Any missing key throws JSONException, so fields read before it are set and the
				// rest keep their old values.
				activity.principalAmount=loanStatisMap.getString("borrowAmount").equals("")?"0.00":loanStatisMap.getString("borrowAmount");
				activity.interestAmount=loanStatisMap.getString("hasPI");
				activity.totalAmount=loanStatisMap.getString("forRepayPI");
				activity.unusedStatusA=loanStatisMap.getString("publishBorrow");
				activity.unusedStatusB=loanStatisMap.getString("successBorrow");
				activity.unusedStatusC=loanStatisMap.getString("repayBorrow");
				activity.unusedStatusD=loanStatisMap.getString("beforeRepayBorrow");
				activity.unusedStatusE=loanStatisMap.getString("forRepayBorrow");
				activity.unusedStatusF=loanStatisMap.getString("hasFI");
				activity.unusedStatusH=loanStatisMap.getString("hasFICount");
				activity.unusedStatusG=loanStatisMap.getString("hasI");
				// The badFICount value is stored in userName and shown later in the
				// seriously-past-due count view.
				activity.userName=loanStatisMap.getString("badFICount");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showLoanStatistics(String result) {
		activity.progressDialog.dismiss();
		Log.i("x","总借款额=="+activity.principalAmount);
		// Amount fields get the ￥ prefix, and count fields are shown bare.
		activity.totalBorrowingTextView.setText("￥"+activity.principalAmount);
		activity.repaidPrincipalInterestTextView.setText("￥"+activity.interestAmount);
		activity.pendingPrincipalInterestTextView.setText("￥"+activity.totalAmount);
		activity.releaseLoanCountTextView.setText(activity.unusedStatusA);
		activity.successfulLoanCountTextView.setText(activity.unusedStatusB);
		activity.normalPayLoanCountTextView.setText(activity.unusedStatusC);
		activity.advancePayLoanCountTextView.setText(activity.unusedStatusD);
		activity.noPayoffLoanCountTextView.setText(activity.unusedStatusE);
		activity.pastDuePrincipalInterestTextView.setText("￥"+activity.unusedStatusF);
		activity.pastDueLoanCountTextView.setText(activity.unusedStatusH);
		activity.paidPrincipalInterestTextView.setText("￥"+activity.unusedStatusG);
		activity.seriouslyPastDueLoanCountTextView.setText(activity.userName);
		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object... dArgs) {
		return loadLoanStatistics();
	}

	@Override
	protected void onPostExecute(Object dResult) {
		showLoanStatistics((String) dResult);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressDialog.show(activity.context);
	}


}
