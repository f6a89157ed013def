/*
 * Loads the borrower's record and profile for the borrow id stored in preferences and shows them
 * in RelatInfoView's widgets. doInBackground hands off to fetchRelatInfo, which requests
 * financeDetail.do and copies fields from two nested JSON maps, borrowRecordMap and borrowUserMap,
 * into a new RelatInfoBean on the view. onPostExecute hands off to showResult, which runs on the
 * main thread, clears the view's loaded flag and writes each bean field into its widget. The
 * loaded flag is set at the start of the fetch and checked by RelatInfoView.load.
 */
package com.quanotix.invest.detail;

import android.os.AsyncTask;
import android.widget.ImageView;

import com.quanotix.invest.entity.RelatInfoBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.SafeJsonObject;
import com.quanotix.invest.util.ViewUtil;

import org.json.JSONException;

class RelatInfoTask extends AsyncTask<String, Void, Void> {
	final RelatInfoView relatInfoView;

	RelatInfoTask(RelatInfoView relatInfoView) {
		this.relatInfoView = relatInfoView;
	}

	protected Void fetchRelatInfo(String... arg0) {
		relatInfoView.loaded = true;
		String borrowId = PrefsUtils.getString(relatInfoView.context,
				"borrowId", "null");
		// Created before the request so showResult always has a bean to read; any field the parse
		// never reaches is left unset.
		relatInfoView.relatInfo = new RelatInfoBean();// 借款人信息存储在里面
		String json = HttpUtils.getActionResult(relatInfoView.context,
				"financeDetail.do", "{'borrowId':'" + borrowId
						+ "'}");

		try {
			SafeJsonObject safejsonobject = new SafeJsonObject(json);
			// borrowRecordMap arrives as a string field and is parsed again as an object;
			// borrowUserMap below is handled the same way.
			SafeJsonObject recordMap = new SafeJsonObject(
					safejsonobject.getString("borrowRecordMap"));

			relatInfoView.relatInfo.setPublishBorrow(recordMap
					.getString("publishBorrow"));
			relatInfoView.relatInfo.setSuccessBorrow(recordMap
					.getString("successBorrow"));
			relatInfoView.relatInfo.setRepayBorrow(recordMap
					.getString("repayBorrow"));
			relatInfoView.relatInfo.setBeforeRepayBorrow(recordMap
					.getString("beforeRepayBorrow"));
			relatInfoView.relatInfo.setHasFICount(recordMap
					.getString("hasFICount"));

			relatInfoView.relatInfo.setBadFICount(recordMap
					.getString("badFICount"));
			relatInfoView.relatInfo.setBorrowAmount(recordMap
					.getString("borrowAmount"));
			relatInfoView.relatInfo.setInvestAmount(recordMap
					.getString("investAmount"));
			relatInfoView.relatInfo.setForPI(recordMap
					.getString("forPI"));
			relatInfoView.relatInfo.setForRepayPI(recordMap
					.getString("forRepayPI"));

			relatInfoView.relatInfo.setHasFI(recordMap
					.getString("hasFI"));

			// 下面是借款用户信息
			SafeJsonObject userMap = new SafeJsonObject(
					safejsonobject.getString("borrowUserMap"));
			relatInfoView.relatInfo.setCredit(userMap
					.getString("credit"));
			System.out
					.println("InvestRelatInfo.MyAsyncTask.doInBackground() 信用額度："
							+ userMap.getString("creditLimit"));
			relatInfoView.relatInfo.setCreditLimit(userMap
					.getString("creditLimit"));

			relatInfoView.relatInfo.setAddress(userMap
					.getString("address"));
			relatInfoView.relatInfo.setCompanyLine(userMap
					.getString("companyLine"));
			relatInfoView.relatInfo.setCompanyScale(userMap
					.getString("companyScale"));
			relatInfoView.relatInfo
					.setJob(userMap.getString("job"));

			relatInfoView.relatInfo.setSchool(userMap
					.getString("school"));
			relatInfoView.relatInfo.setHighestEdu(userMap
					.getString("highestEdu"));
			relatInfoView.relatInfo.setEduStartDay(userMap
					.getString("eduStartDay"));

			relatInfoView.relatInfo.setHasCar(userMap
					.getString("hasCar"));
			relatInfoView.relatInfo.setHasCarLoan(userMap
					.getString("hasCarLoan"));
			relatInfoView.relatInfo.setHasHourse(userMap
					.getString("hasHourse"));
			relatInfoView.relatInfo.setHasHousrseLoan(userMap
					.getString("hasHousrseLoan"));

		} catch (JSONException e) {
			// On a JSONException, the fields after the failing key stay unset. If borrowRecordMap
			// itself fails, none of the borrower-profile fields are read. The method still returns
			// normally, so showResult runs.
			System.out
					.println("InvestRelatInfo.MyAsyncTask.doInBackground()"
							+ e.getMessage());
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Runs on the main thread through onPostExecute. It reads relatInfo, which fetchRelatInfo
	 * assigns before making the request, so relatInfo is not null here.
	 */
	protected void showResult(Void result) {
		super.onPostExecute(result);
		relatInfoView.hideLoading();
		// Cleared here rather than in the background, so RelatInfoView.load will not start a new
		// task until the widgets have been filled.
		relatInfoView.loaded = false;
		ViewUtil.setCreditLogo((ImageView) relatInfoView.creditGradeImg, relatInfoView.relatInfo.getCredit());
		// The credit limit is shown with the currency unit 元 appended.
		relatInfoView.creditLimitTv.setText(relatInfoView.relatInfo.getCreditLimit() + "元");

		relatInfoView.borrowsTv.setText(relatInfoView.relatInfo.getPublishBorrow());
		relatInfoView.succeedBorrowsTv.setText(relatInfoView.relatInfo.getSuccessBorrow());

		if (relatInfoView.relatInfo.getBeforeRepayBorrow() !=null){
			CommonUtils.parseIntSafe(relatInfoView.relatInfo.getBeforeRepayBorrow());
		}
		relatInfoView.repaymentsTv.setText(relatInfoView.relatInfo.getRepayBorrow());

		relatInfoView.overdueTv.setText(relatInfoView.relatInfo.getHasFICount());

		relatInfoView.graveOverdueTv.setText(relatInfoView.relatInfo.getBadFICount());

		relatInfoView.totalBorrowsTv.setText(relatInfoView.relatInfo.getBorrowAmount());
		relatInfoView.totalLendsTv.setText(relatInfoView.relatInfo.getInvestAmount());
		relatInfoView.totalDueInTv.setText(relatInfoView.relatInfo.getForPI());
		relatInfoView.totalDueOutTv.setText(relatInfoView.relatInfo.getForRepayPI());

		relatInfoView.totalOverdueTv.setText(relatInfoView.relatInfo.getHasFI());

		relatInfoView.liveTv.setText(relatInfoView.relatInfo.getAddress());
		relatInfoView.companyProfTv.setText(relatInfoView.relatInfo.getCompanyLine());
		relatInfoView.companySizeTv.setText(relatInfoView.relatInfo.getCompanyScale());
		relatInfoView.postTv.setText(relatInfoView.relatInfo.getJob());

		relatInfoView.schoolTv.setText(relatInfoView.relatInfo.getSchool());
		relatInfoView.schoolRecordTv.setText(relatInfoView.relatInfo.getHighestEdu());
		relatInfoView.schoolInYearTv.setText(relatInfoView.relatInfo.getEduStartDay());

		// Each car and house widget gets its matching field: the loan fields go to the borrow
		// views and the ownership fields go to the buying views.
		relatInfoView.carBorrowTv.setText(relatInfoView.relatInfo.getHasCarLoan());
		relatInfoView.carBuyingTv.setText(relatInfoView.relatInfo.getHasCar());
		relatInfoView.houseBorrowTv.setText(relatInfoView.relatInfo.getHasHousrseLoan());
		relatInfoView.houseBuyingTv.setText(relatInfoView.relatInfo.getHasHourse());
	}

	@Override
	protected Void doInBackground(String... params) {
		// Runs on the worker thread; params are passed along, but fetchRelatInfo does not read
		// them.
		return fetchRelatInfo(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResult(result);
	}
}
