/*
 * Fetches one page of financing records from the "finance.do" action and appends them to the
 * inherited dataList. Search options and paging info are parsed from the same response.
 * ListLoadTask calls createAdapter from its background step, then calls onLoadSuccess to wrap
 * dataList in a FinanceAdapter. loadData hands the searchBean from the latest response to
 * SearchActivity. currentPage, hasPendingResult and resultJson are shared with the base class and
 * decide both the request body and whether the list is restarted.
 */
package com.quanotix.invest.activity.group;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.quanotix.invest.activity.SearchActivity;
import com.quanotix.invest.adapter.FinanceAdapter;
import com.quanotix.invest.entity.FinanceBean;
import com.quanotix.invest.entity.PageBean;
import com.quanotix.invest.entity.SearchBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

import app.numeric.NumberUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

public class InvestActivity extends InvestListBaseActivity {
    private final String logTag = "InvestActivity";

    @Override
    protected void createAdapter() {
        Object obj;
        JSONArray jsonArray;
        try {
            // Page 1 starts a new list; any other page appends to the records collected by earlier
            // calls.
            if(this.currentPage == 1) {
                dataList = new ArrayList();
            }
            // Without a pending search the body is built by hand, e.g. currentPage 3 gives
            // {'mode':'6','curPage':'3'}. With one, the stored resultJson keeps its criteria and
            // only curPage and mode (forced to "1") are overwritten.
            if(!hasPendingResult) {
                statusText = new StringBuilder("{'mode':'6','curPage':'").append(this.currentPage).append("'}").toString();
            } else{
                this.resultJson.put("curPage", new StringBuilder(String.valueOf(currentPage)).toString());
                this.resultJson.put("mode", "1");
                statusText = this.resultJson.toString();
            }
            obj = HttpUtils.getActionResult(context, "finance.do", statusText);
            SafeJsonObject json = new SafeJsonObject((String)obj);
            CommonUtils.printJson(json, "InvestActivity");
            // The search options are rebuilt from every response, not only the first.
            searchBean = new SearchBean();
            searchBean.initData(json);

            SafeJsonObject obj1 = new SafeJsonObject(json.getString("pageBean"));
            // Paging info comes from each first-page response, and later pages keep that pageBean.
            if(currentPage == 1) {

                pageBean = new PageBean();
                pageBean.initData(obj1);
            }

            jsonArray = obj1.getJSONArray("page");
            int i=0;

            // Only records 0 and 1 are logged; every record is still parsed.
            while (i < jsonArray.length()) {
                SafeJsonObject json2 = new SafeJsonObject(jsonArray.getString(i));
                FinanceBean financeBean = new FinanceBean();
                financeBean.initData(json2);
                if (i < 2) {
                    CommonUtils.printJson(json2, "InvestActivity");
                }

                // Looks for a purpose-map entry whose value, turned into a string, equals the
                // trimmed purpose code, and swaps the code for that entry's key. For example, with
                // key K mapped to 3 and purpose " 3 ", purp becomes K. The do/while with a break
                // on !hasNext is an ordinary loop over all keys that stops at the first match.
                if (json2.has("purpose")) {
                    String purp = json2.getString("purpose");
                    Map borrowPurposeMap = searchBean.getBorrowPurposeMap();

                    if (borrowPurposeMap != null) {
                        Iterator iterator = borrowPurposeMap.keySet().iterator(); // 借款用途
                        do {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            String key = (String) iterator.next();
                            Log.d("InvestActivity", "mDoInbackground() ");
                            String value = (new StringBuilder(String.valueOf(borrowPurposeMap.get(key)))).append("").toString();
                            if (value.equals(purp.trim())) {
                                purp = key; // 得到借款用途
                                Log.d("InvestActivity", "mDoInbackground() purp = " + purp);
                                break;
                            }
                        } while(true);
                    }
                    // If no key matched, or the map is null, purp is still the raw code; a numeric
                    // value is blanked, so a bare code never becomes the purpose.
                    if (!NumberUtils.isNumeric(purp.trim())){
                        financeBean.setPurpose(purp);
                    } else{
                        financeBean.setPurpose("");
                    }
                }
                financeBean.setHasPWD(json2.getString("hasPWD"));
                financeBean.setId(json2.getString("id"));
                // Masks the username to its first character plus "****", e.g. "alice" gives
                // "a****". An empty username makes substring throw, which sends control to the
                // catch and ends this page.
                Object obj3 = json2.getString("username").substring(0, 1);
                obj3 = (new StringBuilder(String.valueOf(obj3))).append("****").toString();
                financeBean.setUsername(((String) (obj3)));
                dataList.add(financeBean);
                i++;
            }
        } catch (Exception e) {
            // Any failure sends message 0, drops the pending search and resets to page 1. Records
            // added to dataList before the failure stay in it.
            handler.sendEmptyMessage(0);
            hasPendingResult = false;
            this.currentPage = 1;
            Log.w(logTag, "doInBackground() ex = " + e.getMessage());
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void onLoadSuccess() {
        Log.i("InvestActivity", "mSetAdapter() ");
        // A new adapter is created over the whole dataList each time, not refreshed in place.
        adapter = new FinanceAdapter(context, dataList);
        listView.setAdapter(adapter);
    }


    @Override
    public void loadData() {
        // Passes the searchBean from the most recent response under the key "bean"; the result
        // comes back to onActivityResult with request code 1.
        Intent intent = new Intent(context, SearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", searchBean);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1); // 搜索页面 requestCode = 1
    }

    /**
     * Nothing is done here; TransActivity uses the same hook to set hasPendingResult.
     */
    @Override
    public void refreshData() {}
}
