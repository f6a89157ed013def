/*
 * Shows loans still being repaid, requested from "homeBorrowRecycleList.do". parseArray turns each
 * page's JSON array into InvestRecycleBean rows, skipping ids repeated within that page. It
 * appends them to recycleList, posts an adapter update to handler13 and reports the list to
 * setViewResult. curPage, titleView and setViewResult come from ManageInfoBaseActivity.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.util.Log;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.InvestRecycleBean;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class InvestRecycleActivity extends ManageInfoBaseActivity {
    private final String logTag = "InvestRecycleActivity";
    /**
     * Holds every page loaded so far; replaced by a new list when curPage is 1.
     */
    List recycleList;
    private Handler handler13;

    public InvestRecycleActivity() {
        handler13 = new InvestRecordHandler(this);
        recycleList = new ArrayList();
    }

    /**
     * Linear scan comparing trimmed ids, so " 12" matches "12". Each call costs one pass over the
     * list.
     */
    private boolean containsId(List list, String s) {

        for (Iterator i = list.iterator(); i.hasNext(); ) {
            InvestRecycleBean investRecycleBean = (InvestRecycleBean) i.next();
            if (investRecycleBean.getId().trim().equals(s.trim())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void parseArray(JSONArray jsonArray) {
        try {
            if (curPage == 1) {
                recycleList = new ArrayList();
            }
            // Duplicates are checked only against this page's rows, so an id already appended from
            // an earlier page is appended again.
            List tmpList = new ArrayList();

            for (int i = 0; i < jsonArray.length(); i++) {
                InvestRecycleBean recycleBean = new InvestRecycleBean();
                SafeJsonObject jsonObject = new SafeJsonObject(jsonArray.getString(i));
                InvestRecycleBean listBean = new InvestRecycleBean();
                // The first record with a given id wins; later ones with the same id are skipped
                // entirely.
                if (!containsId(tmpList, jsonObject.getString("id"))) {
                    listBean.setId(jsonObject.getString("id"));
                    listBean.setForpayInterest(jsonObject.getString("forpayInterest"));
                    listBean.setForpayPrincipal(jsonObject.getString("forpayPrincipal"));
                    listBean.setManage(jsonObject.getString("manage"));
                    listBean.setOwner(jsonObject.getString("owner"));
                    listBean.setReciveSum(jsonObject.getString("reciveSum"));
                    listBean.setRepayDate(jsonObject.getString("repayDate"));
                    listBean.setRepayStatus(jsonObject.getString("repayStatus"));
                    tmpList.add(listBean);
                    Log.d("InvestRecycleActivity", "paseArrayJson() id = " + listBean.getId());
                }
            }
            recycleList.addAll(tmpList);
            // The adapter update runs on handler13's thread rather than on the parsing thread.
            handler13.post(new InvestRecordAdapterUpdater(this));
            // This return still runs the finally block, so setViewResult is reached both on
            // success and after an exception.
            return;
        } catch (Exception e) {
            Log.w("InvestRecycleActivity", "paseArrayJson() ex = " + e.getMessage());
            e.printStackTrace();
        } finally {
            // After a failure this reports whatever recycleList held, including rows of the
            // current page only if addAll had already run.
            setViewResult(recycleList, handler13);
        }
    }

    @Override
    protected void setupTitle() {
        titleView.setText("回收中的借款");
        // 8 is View.GONE, so the bottom_ view takes no space on this screen.
        findViewById(R.id.bottom_).setVisibility(8);
    }

    @Override
    protected void setRequestUrl() {
        requestUrl = "homeBorrowRecycleList.do";
    }
}
