/*
 * Serves two lists on one screen, selected by manageType. "投资中" shows loans currently open for
 * bidding; any other value, or none, shows followed loans. setupTitle sets isInvesting, and
 * setRequestUrl and parseArray both branch on it, so setupTitle must run first. Each mode has its
 * own accumulating list, which is reset on page 1 and reported to setViewResult with handler15.
 */
package com.quanotix.invest.activity.group;

import android.os.Handler;
import android.util.Log;

import com.quanotix.invest.entity.InvestFollowBean;
import com.quanotix.invest.entity.InvestingBean;
import com.quanotix.invest.util.SafeJsonObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class InvestingFollowActivity extends ManageInfoBaseActivity {
    private final String logTag3 = "InvestingFollowActivity";
    /**
     * Defaults to false, so a missing manageType falls into the followed-loans mode.
     */
    boolean isInvesting;
    /**
     * investingList and followList are kept apart so the two modes never mix rows.
     */
    protected List investingList;
    protected List followList;
    private Handler handler15;

    public InvestingFollowActivity() {
        handler15 = new InvestingFollowHandler(this);
    }

    final void loadData() {
        listView.setOnItemClickListener(new InvestingFollowItemClickListener(this));
    }



    @Override
    public void parseArray(JSONArray jsonArray) {
        try {

            int i = 0;
            // The investing branch reports its list and returns; the followed-loans branch below
            // is reached only when isInvesting is false.
            if (isInvesting) {
                if (curPage == 1) {
                    investingList = new ArrayList();
                }
                for (; i < jsonArray.length(); i++) {
                    SafeJsonObject json = new SafeJsonObject(jsonArray.getString(i));
                    InvestingBean investingBean0 = new InvestingBean();
                    investingBean0.initData(json);
                    investingBean0.setTimes(json.getString("times"));
                    investingBean0.setInvestAmount(json.getString("investAmount"));
                    investingBean0.setBorrowId(json.getString("borrowId"));
                    investingList.add(investingBean0);
                }
                setViewResult(investingList, handler15);
                return;
            }
            if (curPage == 1) {
                followList = new ArrayList();
            }
            // i is reset to 0 here; it is shared with the loop above.
            for (i = 0; i < jsonArray.length(); i++) {
                SafeJsonObject json = new SafeJsonObject(jsonArray.getString(i));
                InvestFollowBean followBean = new InvestFollowBean();
                followBean.initData(json);
                followBean.setTimes(json.getString("times"));
                followBean.setBorrowId(json.getString("borrowId"));
                followBean.setHasPWD(json.getString("hasPWD"));
                followBean.setId(json.getString("id"));
                followList.add(followBean);
            }
            // On success exactly one of the two branches calls setViewResult, with the list for
            // the current mode.
            setViewResult(followList, handler15);
        } catch (Exception e) {
            // A failure passes no list and no handler. No message 2 can be sent, and the records
            // parsed before the error are not reported.
            setViewResult(null, null);
            Log.w(logTag3, "paseArrayJson() ex = " + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void setupTitle() {
        if (manageType != null) {
            // Only an exact match with "投资中" selects the investing mode.
            isInvesting = manageType.equals("投资中");
        } else {
            // With a null manageType isInvesting keeps its previous value, false on first use.
            Log.w(logTag3, "setTitle() type  为空");
        }
        if (isInvesting) {
            titleView.setText("正在招标的借款");
        } else {
            titleView.setText("我关注的借款");
        }
    }

    @Override
    protected void setRequestUrl() {
        // Uses isInvesting as set in setupTitle; called earlier, it would see false and choose the
        // followed-loans URL.
        if (isInvesting) {
            requestUrl = "homeBorrowTenderInList.do";
        } else {
            requestUrl = "borrowConcernList.do";
        }
    }
}
