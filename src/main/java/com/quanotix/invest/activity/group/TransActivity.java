/*
 * Lists transferable debts from "queryFrontAllDebt.do". createAdapter, called through
 * ListLoadTask, builds TransBean rows into a temporary list and posts AppendTransTask at the front
 * of the handler's queue instead of filling dataList itself. onLoadSuccess attaches a
 * TransferAdapter and click listener. loadData opens TransSearchActivity. refreshData sets
 * hasPendingResult, so the next load sends resultJson if it is non-null. Paging, handler and
 * search state come from InvestListBaseActivity.
 */
package com.quanotix.invest.activity.group;

import android.content.Intent;
import android.util.Log;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TransSearchActivity;
import com.quanotix.invest.adapter.TransferAdapter;
import com.quanotix.invest.entity.PageBean;
import com.quanotix.invest.entity.SearchBean;
import com.quanotix.invest.entity.TransBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;

public class TransActivity extends InvestListBaseActivity {

    private final String logTag = "TransActivity";
    /**
     * Read only by refreshData to decide whether to replace the empty-list text.
     */
    private boolean hasRecords;

    public TransActivity() {
    }

    @Override
    protected void createAdapter() {
        String resultStr;
        JSONArray jsonArray;
        Log.i(logTag, "mDoInbackground() curPage= " + currentPage);
        try {
            if (currentPage == 1) { // 如果是第一页则新建
                dataList = new ArrayList();
            }
            // Without a pending search, or with no criteria, only the page is sent.
            if (!hasPendingResult || this.resultJson == null) {
                // For example, currentPage 2 gives {"curPage":"2"}; no mode field is sent, unlike
                // InvestActivity.
                statusText = "{\"curPage\":\"" + currentPage + "\"}";
            } else {
                if (this.resultJson != null) { // 按条件检索
                    // Only curPage is overwritten, so the stored search criteria repeat on every
                    // page.
                    this.resultJson.put("curPage", new StringBuilder(String.valueOf(currentPage)).toString());
                    statusText = resultJson.toString();
                }
            }

            resultStr = HttpUtils.getActionResult(context, "queryFrontAllDebt.do", statusText);
            SafeJsonObject resultObj = new SafeJsonObject(resultStr);

            // Unlike InvestActivity, searchBean is built from the first response only; pageBean
            // from each first-page response.
            if (searchBean == null) {
                searchBean = new SearchBean();
                searchBean.initData(resultObj);
            }

            SafeJsonObject pageJson = new SafeJsonObject(resultObj.getString("pageBean"));
            // A later page keeps the pageBean from page 1 even if this response carries different
            // totals.
            if (currentPage == 1) {
                pageBean = new PageBean();
                pageBean.initData(pageJson);
            }

            jsonArray = pageJson.getJSONArray("page"); // 得到记录
            // This page's rows are collected apart from dataList.
            ArrayList tmpList = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                SafeJsonObject pageObj = new SafeJsonObject(jsonArray.getString(i));
                if (i < 2) { // 只对前两条记录做日志
                    CommonUtils.printJson(pageObj, logTag);
                }
                TransBean transBean = new TransBean();
                transBean.setId(pageObj.getString("id"));
                transBean.setAlienatorName(pageObj.getString("alienatorName"));
                transBean.setAnnualRate(pageObj.getString("annualRate"));
                transBean.setAuctionBasePrice(pageObj.getString("auctionBasePrice"));
                transBean.setAuctionMode(pageObj.getString("auctionMode"));
                transBean.setBorrowTitle(pageObj.getString("borrowTitle"));
                transBean.setDebtSum(pageObj.getString("debtSum"));
                transBean.setBorrowWay(pageObj.getString("borrowWay"));
                transBean.setBorrowId(pageObj.getString("borrowId"));
                transBean.setDebtStatus(pageObj.getString("debtStatus"));
                transBean.setPersonalHead(pageObj.getString("personalHead"));
                transBean.setIsDayThe(pageObj.getString("isDayThe"));
                tmpList.add(transBean);
            }
            // An empty page posts nothing. AppendTransTask is placed ahead of every message
            // already waiting in the handler's queue.
            if (tmpList.size() > 0) {
                handler.postAtFrontOfQueue(new AppendTransTask(this, tmpList));
            }
        } catch (Exception e) {
            // Same recovery as InvestActivity: message 0, the pending search is dropped and paging
            // restarts at page 1.
            handler.sendEmptyMessage(0);
            hasPendingResult = false;
            this.currentPage = 1;
            Log.w(logTag, "mDoInbackground() ex = " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadSuccess() {
        adapter = new TransferAdapter(context, dataList);
        listView.setAdapter(adapter);
        // The divider height is in pixels.
        listView.setDividerHeight(4);
        listView.setOnItemClickListener(new TransItemClickListener(this));
    }

    @Override
    public void loadData() {
        Intent intent = new Intent(context, TransSearchActivity.class);
        // No search options are passed, unlike InvestActivity, which hands over its searchBean.
        startActivityForResult(intent, 1);
    }

    @Override
    public void refreshData() {
        Log.i(logTag, "mOnResume() ");
        // Replaces the empty-list text only while hasRecords is false.
        if(!hasRecords){
            TextView tv = (TextView)findViewById(R.id.invest_null_tv);
            tv.setText("债权列表为空");
        }
        // Makes the next createAdapter send resultJson, when it is non-null, instead of the plain
        // page request.
        hasPendingResult = true;
    }
}
