/*
 * Lists loans whose bids succeeded, requested from "homeBorrowInvestList.do". parseArray builds an
 * InvestSuccBean for each record of a page and accumulates the beans in succeedList. In its
 * finally block it always hands the list to setViewResult with handler14. loadData attaches the
 * click listener to the shared list view.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.util.Log;

import com.quanotix.invest.entity.InvestSuccBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;

import org.json.JSONArray;

public class InvestSucceedActivity extends ManageInfoBaseActivity {
    private final String logTag = "InvestSucceedActivity";
    /**
     * Created only when curPage is 1; later pages append to the same list.
     */
    ArrayList succeedList;
    private Handler handler14;


    public InvestSucceedActivity() {
        handler14 = new InvestSucceedHandler(this);
    }

    /**
     * Only attaches InvestSucceedItemClickListener; the list must already exist because listView
     * is used directly.
     */
    final void loadData() {
        listView.setOnItemClickListener(new InvestSucceedItemClickListener(this));
    }

    @Override
    public void parseArray(JSONArray jsonArray) {
        try {
            if (curPage == 1) {
                succeedList = new ArrayList();
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                SafeJsonObject succObj = new SafeJsonObject(jsonArray.getString(i));

                InvestSuccBean investSuccBean = new InvestSuccBean();
                // borrowId and investAmount are set explicitly after initData, so those two fields
                // take the values read here.
                investSuccBean.initData(succObj);
                investSuccBean.setBorrowId(succObj.getString("borrowId"));
                investSuccBean.setInvestAmount(succObj.getString("investAmount"));

                // When investTime is not a nested JSON object it is stored as given. Otherwise its
                // "time" field is passed through CommonUtils.formatDate before it is stored.
                if (succObj.optJSONObject("investTime") == null) {
                    investSuccBean.setInvestTime(succObj.getString("investTime"));
                } else {
                    SafeJsonObject timeJson = new SafeJsonObject(succObj.getString("investTime"));
                    investSuccBean.setInvestTime(CommonUtils.formatDate(timeJson.getString("time")));
                }
                succeedList.add(investSuccBean);
            }
        } catch (Exception e) {
            Log.w("InvestSucceedActivity", "paseArrayJson() ex = " + e.getMessage());
            e.printStackTrace();
        } finally {
            // Runs after success and failure alike, so a failed page still reports the records
            // parsed before the error.
            setViewResult(succeedList, handler14);
        }
    }

    @Override
    protected void setupTitle() {
        titleView.setText("投标成功的借款");
    }

    @Override
    protected void setRequestUrl() {
        requestUrl = "homeBorrowInvestList.do";
    }
}
