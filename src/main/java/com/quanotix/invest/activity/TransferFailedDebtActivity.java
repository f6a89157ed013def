/*
 * Lists debts whose transfer failed, using the paged loading of ManageTransBaseActivity.
 * buildRequest sets the queryAuctionFailDebt.do action and onViewsReady sets the header title.
 * Each loaded JSON page is turned into AuctionInfo beans, with numeric codes mapped to Chinese
 * payment-way and status labels. The accumulated list is then passed with handler6 to
 * setViewResult.
 */
package com.quanotix.invest.activity;

import android.os.Handler;
import android.util.Log;

import com.quanotix.invest.activity.group.ManageTransBaseActivity;
import com.quanotix.invest.entity.AuctionInfo;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class TransferFailedDebtActivity extends ManageTransBaseActivity {
    private final String tag = TransferFailedDebtActivity.class.getSimpleName();
    private Handler handler6 = new TransferFailedHandler(
            this);
    /**
     * Accumulates beans across pages and is replaced by a new list whenever page 1 loads.
     */
    List auctionList;

    @Override
    public void onDataLoaded(final JSONArray list) {
        try {

            // Page 1 starts a fresh list; later pages append to the existing one.
            if (curPage == 1) {
                auctionList = new ArrayList();
            }
            for (int i = 0; i < list.length(); i++) {
                // Each element is read as a string and reparsed into a SafeJsonObject. Missing
                // text fields become empty strings, and the two prices default to "0".
                SafeJsonObject json = new SafeJsonObject(list.getString(i));
                AuctionInfo bean = new AuctionInfo();
                bean.setBorrowTitle(json.isNull("borrowTitle") ? ""
                        : json.getString("borrowTitle"));
                bean.setBorrowSum(json.isNull("borrowAmount") ? "" : json
                        .getString("borrowAmount"));

                bean.setBorrowLimit(json.isNull("deadline") ? "" : json
                        .getString("deadline"));

                bean.setAnnualRate(json.isNull("annualRate") ? "" : json
                        .getString("annualRate"));

                // The code is parsed as a double and then truncated to int, so 2.0 gives 2; codes
                // outside 1 to 4 leave the payment way unset.
                int paymentMode = (int) CommonUtils
                        .parseDoubleSafe(json.isNull("paymentMode") ? "" : json
                                .getString("paymentMode"));

                if (paymentMode == 1) {
                    bean.setPaymentWay("按月等额本息还款");
                } else if (paymentMode == 2) {
                    bean.setPaymentWay("按先息后本还款");
                } else if (paymentMode == 3) {
                    bean.setPaymentWay("秒还");
                } else if (paymentMode == 4) {
                    bean.setPaymentWay("一次性还款");
                }

                bean.setDebtDeadLine(json.isNull("debtLimit") ? "" : json
                        .getString("debtLimit"));

                bean.setAuctionHighestPrice(json.isNull("auctionHighPrice") ? "0"
                        : json.getString("auctionHighPrice"));

                bean.setDebtSum(json.isNull("debtSum") ? "" : json
                        .getString("debtSum"));

                String auctionerName = json.isNull("auctionerName") ? ""
                        : json.getString("auctionerName");
                Log.i("x", " 转让失败的债权竞拍者：" + auctionerName);

                bean.setAuctionerName(auctionerName);

                bean.setAuctionBasePrice(json.isNull("auctionBasePrice") ? "0"
                        : json.getString("auctionBasePrice"));

                // Codes 1 to 7 map to status labels; any other value leaves the status unset.
                int debtStatus = (int) CommonUtils.parseDoubleSafe(json
                        .getString("debtStatus"));

                if (debtStatus == 1) {
                    bean.setDebtStatus("审核中");
                } else if (debtStatus == 2) {
                    bean.setDebtStatus("竞拍中");
                } else if (debtStatus == 3) {
                    bean.setDebtStatus("竞拍成功");
                } else if (debtStatus == 4) {
                    bean.setDebtStatus("竞拍失败");
                } else if (debtStatus == 5) {
                    bean.setDebtStatus("撤销");
                } else if (debtStatus == 6) {
                    bean.setDebtStatus("审核失败");
                } else if (debtStatus == 7) {
                    bean.setDebtStatus("提前还款");
                }
                auctionList.add(bean);
            }
        } catch (Exception ex) {
            // An exception stops the loop, so beans after the failing element are dropped while
            // those already added are kept.
            Log.w(tag, "doBackground ex" + ex.getMessage());
        } finally {
            // Runs on success and on failure alike, so the view always receives the list built so
            // far together with handler6.
            setViewResult(auctionList, handler6);
        }
    }

    @Override
    protected void onViewsReady() {
        titleText.setText("转让失败的债权");
    }

    @Override
    protected void buildRequest() {
        action = "queryAuctionFailDebt.do";
    }
}
