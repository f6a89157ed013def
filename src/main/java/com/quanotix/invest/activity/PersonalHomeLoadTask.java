/*
 * Loads the signed-in user's home page summary from queryHome.do and shows it. doInBackground
 * parses the reply into the activity's userJson. When its error is "-1", it copies each value into
 * a field on the activity, downloads the head image and posts message 0 when a bitmap results.
 * onPreExecute shows the loading dialog, and onPostExecute or onCancelled dismisses it.
 * onPostExecute then writes every field into its view, choosing the credit icon from the crediting
 * score; the activity's fields are the only hand-off between the worker thread and the UI thread.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载个人主页数据的异步任务
 */
class PersonalHomeLoadTask extends AsyncTask<String, Float, String> {
    final MyHomePageActivity activity;

    PersonalHomeLoadTask(MyHomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        // The request carries no fields of its own.
        String json = "{}";
        String url = "queryHome.do";
        String rst = HttpUtils.getActionResult(activity.context, url, json);
        Log.i("x", "个人主页返回信息：" + rst);
        try {
            // userJson is replaced even when the reply reports an error. A reply that can't be
            // parsed throws here and leaves the earlier object and every field unchanged.
            activity.userJson = new JSONObject(rst);
            // A missing or null error field reads as "", which fails the success test below, so no
            // field is updated.
            String tempTag = activity.userJson.isNull("error") ? ""
                    : activity.userJson.getString("error");
            // 判断是否查询成功，若查询成功，则显示
            if ("-1".equals(tempTag)) {
                // getString and getInt throw on a missing key, and the catch ends the copy there.
                // Fields after the first missing key keep their earlier values, and onPostExecute
                // still shows them.
                activity.userName = activity.userJson.getString("username");
                activity.createTime = activity.userJson.getString("createTime");
                // vipStatus is the one number read with getInt; onPostExecute shows the VIP icon
                // only when it equals 2.
                activity.vipStatus = activity.userJson.getInt("vipStatus");
                activity.personalHead = activity.userJson.getString("personalHead");
                // 头像
                if (!com.quanotix.invest.util.AppHelper.isEmpty(activity.personalHead)) {
                    // The image is fetched here on the worker thread. Message 0 tells the
                    // activity's handler that headImageBitmap is ready; no message is sent when
                    // the URL is empty or no bitmap comes back.
                    activity.headImageBitmap = CommonUtils.getBitmapFromUrl(activity.personalHead);
                    if (activity.headImageBitmap != null) {
                        activity.handler.sendEmptyMessage(0);
                    }
                }
                activity.rating = activity.userJson.getString("rating");
                activity.crediting = activity.userJson.getString("crediting");
                activity.creditLimit = activity.userJson.getString("creditLimit");
                activity.borrowNum = activity.userJson.getString("borrowNum");
                activity.investNum = activity.userJson.getString("investNum");
                activity.lastDate = activity.userJson.getString("lastDate");
                activity.lastIp = activity.userJson.getString("lastIP");
                // A count that comes back empty is stored as "0", e.g. an empty unReadCount is
                // shown as "( 0 )" in the unread view. Each key is read twice, once for the test
                // and once for the value.
                activity.unReadCount = CommonUtils
                        .isEmptyString(activity.userJson.getString("unReadCount")) ? "0"
                        : activity.userJson.getString("unReadCount");
                activity.repayCount = CommonUtils
                        .isEmptyString(activity.userJson.getString("repayCount")) ? "0"
                        : activity.userJson.getString("repayCount");
                activity.forpayCount = CommonUtils
                        .isEmptyString(activity.userJson.getString("forpayCount")) ? "0"
                        : activity.userJson.getString("forpayCount");
                activity.waitBorrowCount = CommonUtils
                        .isEmptyString(activity.userJson.getString("waitBorrowCount")) ? "0"
                        : activity.userJson.getString("waitBorrowCount");
                // The uploaded-materials count comes from the key "materis".
                activity.materialCount = CommonUtils
                        .isEmptyString(activity.userJson.getString("materis")) ? "0"
                        : activity.userJson.getString("materis");
                activity.lateRepayCount = CommonUtils
                        .isEmptyString(activity.userJson.getString("lateRepayCount")) ? "0"
                        : activity.userJson.getString("lateRepayCount");

                // Money values are stored as the reply's strings, unparsed, so they are shown
                // exactly as the server writes them.
                activity.accountSum = activity.userJson.getString("accountSum");
                activity.usableAmount = activity.userJson.getString("usableAmount");
                activity.freezeAmount = activity.userJson.getString("freezeAmount");
                activity.otherEarnAmount = activity.userJson.getString("otherEarnAmount");
                activity.earnSum = activity.userJson.getString("earnSum");
                activity.rateEarnAmount = activity.userJson.getString("rateEarnAmount");
                activity.hasPaySum = activity.userJson.getString("hasPaySum");
                activity.forPaySum = activity.userJson.getString("forPaySum");
                activity.hasPayPrincipal = activity.userJson.getString("hasPayPrincipal");
                activity.forRePayPrincipal = activity.userJson.getString("forRePayPrincipal");
                activity.forPayPrincipal = activity.userJson.getString("forPayPrincipal");
                activity.forPayInterest = activity.userJson.getString("forPayInterest");
                activity.hasPayInterest = activity.userJson.getString("hasPayInterest");
                activity.hasRePaySum = activity.userJson.getString("hasRePaySum");
                // The forRePaySum key fills unpaidTotal, which is shown in the unpaid total view.
                activity.unpaidTotal = activity.userJson.getString("forRePaySum");
                activity.hasRePayPrincipal = activity.userJson.getString("hasRePayPrincipal");
                activity.hasRePayInterest = activity.userJson.getString("hasRePayInterest");
                activity.forRePayInterest = activity.userJson.getString("forRePayInterest");
                // creditLimit is read a second time, so the credit limit view and the total borrow
                // limit view show the same value.
                activity.borrowTotalLimit = activity.userJson.getString("creditLimit");
                activity.usableCreditLimit = activity.userJson.getString("usableCreditLimit");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown before the network call starts. Both onPostExecute and onCancelled dismiss it, so
        // it closes whether the task finishes or is cancelled.
        activity.loadingDialog.show(activity.context);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // Needed because AsyncTask does not call onPostExecute for a cancelled task.
        activity.loadingDialog.dismiss();
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the UI thread and fills the views from the fields as they stand, even when the
        // reply was not a success.
        super.onPostExecute(result);
        activity.loadingDialog.dismiss();
        // 用户名
        activity.userNameView.setText(activity.userName);
        // 注册日期
        activity.registDateView.setText(activity.createTime);
        // 按信用积分显示对应的信用等级图标
        int crediting = CommonUtils.parseIntSafe(activity.crediting);
        if (crediting < 30) {
            activity.vipLevelView.setBackgroundResource(R.drawable.credit_logo7);
        } else if (30 <= crediting && crediting <= 49) {
            activity.vipLevelView.setBackgroundResource(R.drawable.credit_logo6);
        } else if (50 <= crediting && crediting <= 69) {
            activity.vipLevelView.setBackgroundResource(R.drawable.credit_logo5);
        } else if (70 <= crediting && crediting <= 79) {
            activity.vipLevelView.setBackgroundResource(R.drawable.credit_logo4);
        } else if (80 <= crediting && crediting <= 89) {
            activity.vipLevelView.setBackgroundResource(R.drawable.credit_logo3);
        } else if (90 <= crediting && crediting <= 99) {
            activity.vipLevelView.setBackgroundResource(R.drawable.credit_logo2);
        } else if (crediting >= 100) {
            activity.vipLevelView.setBackgroundResource(R.drawable.credit_logo1);
        }
        // 信用等级
        activity.creditLevelView.setText(activity.rating);
        // 信用额度
        activity.creditLimitView.setText(activity.creditLimit);
        // 最后登录IP
        activity.lastLoginIpView.setText(activity.lastIp);
        // Only a vipStatus of exactly 2 shows the VIP icon; every other value hides it.
        if (activity.vipStatus == 2) {
            activity.findViewById(R.id.vip_icon_img).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.vip_icon_img).setVisibility(View.GONE);
        }
        // 借款投资信息
        activity.borrowInvestInfoView.setText(String.format("%s%s,%s%s", activity.borrowNum,
                "条借款记录", activity.investNum, "条投标记录"));
        // 最后登陆时间
        activity.lastLoginTimeView.setText(activity.lastDate);
        // 未读私信
        activity.unreadLetterView.setText(String.format("( %s )", activity.unReadCount));
        // 待还款
        activity.waitForRepaymentView.setText(String.format("( %s )", activity.repayCount));
        // 待收款
        activity.waitForGatheringView.setText(String.format("( %s )", activity.forpayCount));
        // 待审核的借款
        activity.waitForExamineBorrowView.setText(String.format("( %s )", activity.waitBorrowCount));
        // 已上传资料
        activity.uploadDataView.setText(String.format("( %s )", activity.materialCount));
        // 逾期还款
        activity.overdueRepaymentView.setText(String.format("( %s )", activity.lateRepayCount));
        // 账户总额
        activity.accountSumView.setText(String.format("￥%s", activity.accountSum));
        // 可用金额
        activity.canUseMoneyView.setText(String.format("￥%s", activity.usableAmount));
        // 账户冻结
        activity.accountFrozenView.setText(String.format("￥%s", activity.freezeAmount));
        // 其它奖励
        activity.otherIncomeView.setText(String.format("￥%s", activity.otherEarnAmount));
        // 总收益
        activity.totalRevenueView.setText(String.format("￥%s", activity.earnSum));
        // 利息收益
        activity.interestIncomeView.setText(String.format("￥%s", activity.rateEarnAmount));
        
        // 已收总额
        activity.receivedTotalAmountView.setText(String.format("￥%s", activity.hasPaySum));
        // 待收总额
        activity.toBeCollectedTotalView.setText(String.format("￥%s", activity.forPaySum));
        // 已收本金
        activity.receivedPrincipalView.setText(String.format("￥%s", activity.hasPayPrincipal));
        // 待收本金
        activity.toBeCollectedPrincipalView.setText(String.format("￥%s", activity.forPayPrincipal));
        // 已收利息
        activity.receivedInterestView.setText(String.format("￥%s", activity.hasPayInterest));
         //待收利息
         activity.toBeCollectedInterestView.setText(String.format("￥%s",
         activity.forPayInterest));
         //已还总额
         activity.totalRepaidView.setText(String.format("￥%s",
         activity.hasRePaySum));
         //未还总额
         activity.totalUnpaidView.setText(String.format("￥%s",
         activity.unpaidTotal));
         //已还本金
         activity.repaidPrincipalView.setText(String.format("￥%s",
         activity.hasRePayPrincipal));
         //待还本金
         activity.toBePrincipalView.setText(String.format("￥%s",
         activity.forRePayPrincipal));
         //已还利息
         activity.repaidInterestView.setText(String.format("￥%s",
         activity.hasRePayInterest));
         //尚欠利息
         activity.stillOwedInterestView.setText(String.format("￥%s",
         activity.forRePayInterest));
         //借款总额度
         activity.borrowTotalRatingView.setText(String.format("￥%s",
         activity.borrowTotalLimit));
         //可用额度
         activity.usableRatingView.setText(String.format("￥%s",
         activity.usableCreditLimit));

    }
}
