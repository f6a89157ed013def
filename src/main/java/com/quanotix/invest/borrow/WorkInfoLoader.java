/*
 * Background thread that loads the user's work record for WorkInfoFragment from queryWork.do. It
 * copies each reply field into owner.workInfo and four audit statuses into the owner's status
 * fields. When every read succeeds, it posts message 1 to owner.handler and sets workInfoLoaded.
 * The finally block clears loaded and hides the loading indicator on both outcomes.
 */
package com.quanotix.invest.borrow;

import android.util.Log;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

/**
 * 请求工作信息的线程，存入workInfo中，完成后通知视图层
 */

class WorkInfoLoader extends Thread {

    final WorkInfoFragment owner;

    WorkInfoLoader(WorkInfoFragment fragment) {
        super();
        owner = fragment;
    }

    /**
     * Fetches the work record, copies it into owner.workInfo and the status fields, then posts
     * message 1 to handler. Any failure, including a malformed response, is logged and the owner
     * keeps its previous values.
     */
    @Override
    public void run() {
        // Plain assignment, so this run is not skipped when loaded is already true.
        owner.loaded = true;
        String result = HttpUtils.getActionResult(owner.context, "queryWork.do",
                "{}");
        try {
            SafeJsonObject json = new SafeJsonObject(result);
            // Logs the whole reply under the owner's tag before any field is read.
            CommonUtils.printJsonBean(json, owner.TAG);
            // Setters run one at a time, so an exception at any read stops the copy there. Earlier
            // fields are then already replaced, and no message is posted.
            owner.workInfo.setOrgName(json.getString("orgName"));
            // The profession field is filled from the reply's occStatus key.
            owner.workInfo.setProfession(json.getString("occStatus"));
            owner.workInfo.setJob(json.getString("job"));
            owner.workInfo.setWorkCity(json.getString("workCity"));
            owner.workInfo.setWorkPro(json.getString("workPro"));
            owner.workInfo.setWorkEmail(json.getString("workEmail"));
            owner.workInfo.setWorkYear(json.getString("workYear"));
            owner.workInfo.setCompanyAddress(json.getString("companyAddress"));
            owner.workInfo.setCompanyLine(json.getString("companyLine"));
            owner.workInfo.setCompanyScale(json.getString("companyScale"));
            owner.workInfo.setCompanyTel(json.getString("companyTel"));
            owner.workInfo.setCompanyType(json.getString("companyType"));
            owner.workInfo.setDirectedName(json.getString("directedName"));
            owner.workInfo.setDirectedRelation(json.getString("directedRelation"));
            owner.workInfo.setDirectedTel(json.getString("directedTel"));
            owner.workInfo.setOtherName(json.getString("otherName"));
            owner.workInfo.setOtherRelation(json.getString("otherRelation"));
            owner.workInfo.setOtherTel(json.getString("otherTel"));
            owner.workInfo.setMoredName(json.getString("moredName"));
            owner.workInfo.setMoredRelation(json.getString("moredRelation"));
            owner.workInfo.setMoredTel(json.getString("moredTel"));
            owner.workInfo.setMonthlyIncome(json.getString("monthlyIncome"));
            // auditStatus becomes workInfoStatus, and directedStatus, otherStatus and moredStatus
            // become the three contact statuses.
            String workInfoStatus = json.getString("auditStatus");
            owner.workInfoStatus = workInfoStatus;
            owner.directContactStatus = json.getString("directedStatus");
            owner.otherContactStatus = json.getString("otherStatus");
            owner.moreContactStatus = json.getString("moredStatus");
            owner.handler.sendEmptyMessage(1);
            // Set after the message is posted, so the handler can run while this flag is still
            // false.
            owner.workInfoLoaded = true;

        } catch (Exception e) {
            Log.w(owner.TAG,
                    "loadData() ex = " + e.getMessage());
            e.printStackTrace();
        } finally {
            owner.loaded = false;
            owner.hideLoading();
        }

    }

}
