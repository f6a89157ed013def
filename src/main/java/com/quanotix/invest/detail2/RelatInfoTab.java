/*
 * Shows the related-information tab of a debt: the borrower's credit grade, borrowing history,
 * amounts, and personal, work, school and home details. load looks up each view under the root
 * view and then starts a RelatInfoLoadTask. That task fetches the data and writes it into
 * relatInfo and these views. The tab's loading and loaded5 flags are shared with the task and keep
 * a successful load from being fetched again.
 */
package com.quanotix.invest.detail2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TransDetailActivity;
import com.quanotix.invest.entity.RelatInfoBean;
import com.quanotix.invest.base.BaseLoadingView;

/**
 * 相关信息选项卡
 */
public class RelatInfoTab extends BaseLoadingView {
    /**
     * The task fills this on its worker thread and reads it on the UI thread in showResult. Each
     * fetch replaces it with a new bean.
     */
    RelatInfoBean relatInfo;            //相关信息
    final String tag = RelatInfoTab.class.getSimpleName();
    /**
     * The task sets this only after a full successful parse; once it is true, later tasks skip the
     * fetch.
     */
    boolean loaded5;
    /**
     * Set while a task is fetching; a parse error clears it again.
     */
    public boolean loading;            //是否正在加载
    Context context;
    TransDetailActivity activity;
    private View rootView;

    ImageView creditGradeImg;// 信用等级图片
    TextView creditLimitTv;// 信用限额

    TextView borrowsTv;// 发布借款
    TextView succeedBorrowsTv;// 成功数
    TextView repaymentsTv;// 成功还款
    TextView overdueTv;// 有逾期
    TextView graveOverdueTv;// 严重逾期
    TextView totalLendsTv;// 总借出
    TextView totalBorrowsTv;// 总借入
    TextView totalDueOutTv;// 待还本息
    TextView totalDueInTv;// 待收本息
    TextView totalOverdueTv;// 逾期未还

    TextView sexTv;// 性别
    TextView ageTv;// 年龄
    TextView marryTv;// 婚姻
    TextView nativePlaceTv;// 籍贯
    TextView liveTv;// 居住地
    TextView companyProfesTv;// 公司行职业
    TextView companySizeTv;// 公司规模
    TextView postTv;// 职位
    TextView schoolRecordTv;// 学历
    TextView schoolTv;// 学校
    TextView schoolInYearTv;// 入学年份
    TextView houseBuyingTv;// 购房
    TextView houseBorrowTv;// 房贷
    TextView carBuyingTv;// 购车
    TextView carBorrowTv;// 车贷

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param view    根视图
     */
    public RelatInfoTab(Context context, View view) {
        this.context = context;
        this.rootView = view;
        // The context must be a TransDetailActivity, whose borrowId selects the data the task
        // fetches.
        this.activity = (TransDetailActivity) context;
    }

    /**
     * The caller casts the result, so an id whose view has another type fails with a
     * ClassCastException.
     */
    private View findView(View rootView, int id) {
        return rootView.findViewById(id);
    }

    /**
     * 绑定视图并异步加载相关信息
     */
    public void load() {
        // Every call looks the views up again and starts a new task. The task checks loading and
        // loaded5 itself, so repeated calls rebind the views but do not fetch again after a
        // success.
        creditGradeImg = (ImageView) findView(rootView, R.id.relatInfo_credit_grade_img);
        creditLimitTv = (TextView) findView(rootView, R.id.relatInfo_credit_limit_tv);

        borrowsTv = (TextView) findView(rootView, R.id.relatInfo_borrows_tv);
        succeedBorrowsTv = (TextView) findView(rootView, R.id.relatInfo_succeed_borrows_tv);
        repaymentsTv = (TextView) findView(rootView, R.id.relatInfo_repayments_tv);
        overdueTv = (TextView) findView(rootView, R.id.relatInfo_overduese_tv);
        graveOverdueTv = (TextView) findView(rootView, R.id.relatInfo_grave_overdues_tv);

        totalBorrowsTv = (TextView) findView(rootView, R.id.relatInfo_total_borrows_tv);
        totalLendsTv = (TextView) findView(rootView, R.id.relatInfo_total_lends_tv);
        totalDueInTv = (TextView) findView(rootView, R.id.relatInfo_total_duein_tv);
        totalDueOutTv = (TextView) findView(rootView, R.id.relatInfo_total_dueout_tv);
        totalOverdueTv = (TextView) findView(rootView, R.id.relatInfo_total_overdue_tv);

        sexTv = (TextView) findView(rootView, R.id.relatInfo_sex_tv);
        ageTv = (TextView) findView(rootView, R.id.relatInfo_age_tv);
        marryTv = (TextView) findView(rootView, R.id.relatInfo_marry_tv);
        nativePlaceTv = (TextView) findView(rootView, R.id.relatInfo_nativ_place_tv);
        liveTv = (TextView) findView(rootView, R.id.relatInfo_live_tv);

        companyProfesTv = (TextView) findView(rootView, R.id.relatInfo_company_profes_tv);
        companySizeTv = (TextView) findView(rootView, R.id.relatInfo_company_size_tv);
        postTv = (TextView) findView(rootView, R.id.relatInfo_post_tv);
        schoolTv = (TextView) findView(rootView, R.id.relatInfo_school_tv);
        schoolRecordTv = (TextView) findView(rootView, R.id.relatInfo_school_record_tv);
        schoolInYearTv = (TextView) findView(rootView, R.id.relatInfo_school_inyear_tv);
        houseBuyingTv = (TextView) findView(rootView, R.id.relatInfo_or_house_buying_tv);
        houseBorrowTv = (TextView) findView(rootView, R.id.relatInfo_or_house_borrow_tv);
        carBuyingTv = (TextView) findView(rootView, R.id.relatInfo_or_car_buying_tv);
        carBorrowTv = (TextView) findView(rootView, R.id.relatInfo_or_car_borrow_tv);

        // Runs before the task is started, because the task calls showLoading and hideLoading.
        bindViews(rootView);

        // AsyncTask requires execute to be called on the UI thread, so load must be called there.
        // Each task instance can run only once, so a new one is created on each call.
        new RelatInfoLoadTask(this).execute("");
    }

}
