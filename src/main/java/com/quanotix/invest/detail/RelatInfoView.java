/*
 * Holds the borrower-information tab: an ImageView for the credit grade and TextViews for
 * borrowing history, totals, work, education, and house and car status. load() looks up every
 * widget under rootView and, on the first load, starts RelatInfoTask. That task fetches the data
 * in the background and writes it into these fields. The task reads the widgets and relatInfo
 * directly through package access.
 */
package com.quanotix.invest.detail;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.RelatInfoBean;
import com.quanotix.invest.base.BaseLoadingView;

public class RelatInfoView extends BaseLoadingView {
	private final String tag = RelatInfoView.class.getSimpleName();
	private View rootView;
	Context context;

	ImageView creditGradeImg;// 信用等级图片
	TextView creditLimitTv;// 信用额度
	TextView borrowsTv;// 借款
	TextView succeedBorrowsTv;// 成功借款
	TextView repaymentsTv;// 还款
	TextView overdueTv;// 逾期
	TextView graveOverdueTv;// 严重逾期

	TextView totalBorrowsTv;// 借入总额
	TextView totalLendsTv;// 借出总额
	TextView totalDueInTv;// 待收款总额
	TextView totalDueOutTv;// 待还款总额
	TextView totalOverdueTv;// 逾期总额

	TextView liveTv;// 居住地区
	TextView companyProfTv;// 本公司行业
	TextView companySizeTv;// 公司规模
	TextView postTv;// 职位
	TextView schoolRecordTv;// 学历
	TextView schoolTv;// 毕业院校
	TextView schoolInYearTv;// 入学时间

	TextView houseBuyingTv;// 是否有房
	TextView houseBorrowTv;// 是否有房贷
	TextView carBuyingTv;// 是否有车
	TextView carBorrowTv;// 是否有车贷

	/**
	 * Null until RelatInfoTask assigns it at the start of its background work; load uses it to
	 * tell whether data has already been requested.
	 */
	RelatInfoBean relatInfo;// 借款人详细的信息

	public RelatInfoView(Context context, View rootView) {
		this.rootView = rootView;
		this.context = context;
	}

	/**
	 * A thin wrapper over findViewById; callers cast the result to the widget type they expect.
	 */
	private View findView(View root, int resId) {
		return root.findViewById(resId);
	}

	public void load() {

		// bindViews from the base class runs before this tab's own widgets are looked up.
		bindViews(rootView);

		creditGradeImg = (ImageView) findView(rootView,
				R.id.relat_credit_grade_img);
		creditLimitTv = (TextView) findView(rootView,
				R.id.relat_credit_limit_tv);

		borrowsTv = (TextView) findView(rootView, R.id.relat_borrows_tv);
		succeedBorrowsTv = (TextView) findView(rootView,
				R.id.relat_succeed_borrows_tv);
		repaymentsTv = (TextView) findView(rootView, R.id.relat_repayments_tv);
		overdueTv = (TextView) findView(rootView, R.id.relat_overduese_tv);
		graveOverdueTv = (TextView) findView(rootView,
				R.id.relat_grave_overdues_tv);

		totalBorrowsTv = (TextView) findView(rootView,
				R.id.relat_total_borrows_tv);
		totalLendsTv = (TextView) findView(rootView, R.id.relat_total_lends_tv);
		totalDueInTv = (TextView) findView(rootView, R.id.relat_total_duein_tv);
		totalDueOutTv = (TextView) findView(rootView,
				R.id.relat_total_dueout_tv);
		totalOverdueTv = (TextView) findView(rootView,
				R.id.relat_total_overdue_tv);

		liveTv = (TextView) findView(rootView, R.id.relat_live_tv);
		companyProfTv = (TextView) findView(rootView,
				R.id.relat_company_profes_tv);
		companySizeTv = (TextView) findView(rootView, R.id.relat_company_size_tv);
		postTv = (TextView) findView(rootView, R.id.relat_post_tv);
		schoolTv = (TextView) findView(rootView, R.id.relat_school_tv);
		schoolRecordTv = (TextView) findView(rootView, R.id.relat_school_record_tv);
		schoolInYearTv = (TextView) findView(rootView,
				R.id.relat_school_inyear_tv);

		houseBuyingTv = (TextView) findView(rootView,
				R.id.relat_or_house_buying_tv);
		houseBorrowTv = (TextView) findView(rootView,
				R.id.relat_or_house_borrow_tv);
		carBuyingTv = (TextView) findView(rootView, R.id.relat_or_car_buying_tv);
		carBorrowTv = (TextView) findView(rootView, R.id.relat_or_car_borrow_tv);

		// Both checks must pass. relatInfo is set as soon as a task begins its background work,
		// and loaded stays true until the task finishes, so a load call made after that point
		// starts no new task. Once data exists, later calls only look up the widgets again.
		if (relatInfo == null) {// 首次加载，立即开始异步请求

			if (!loaded) {
				new RelatInfoTask(this).execute("");
			}
		}
	}
}
