/*
 * Loads the user's work and contact details from queryWork.do and shows them on the work-info
 * screen. onPreExecute shows loadingDialog. queryWorkInfo runs in the background, copies every
 * reply field onto the activity and workInfo, and reports a non-success code to activity.handler.
 * showWorkInfo then runs on the UI thread, fills the views and locks each group whose audit status
 * is "3".
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import org.json.JSONException;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

/**
 * 查询工作信息任务
 *
 */
class WorkInfoTask extends AsyncTask {
    final MyAccountPerWorkInfoActivtiy activity;

    WorkInfoTask(MyAccountPerWorkInfoActivtiy activity) {
        super();
        this.activity = activity;
    }

    /**
     * params are unused, the body is an empty JSON object, and the method returns null in every
     * case.
     */
    protected String queryWorkInfo(String... params) {
        String response = HttpUtils.getActionResult(this.activity.context, "queryWork.do", "{}");
        Log.i("x", "获取工作信息返回结果：" + response);
        try {
            SafeJsonObject root = new SafeJsonObject(response);
            // The error string is converted to an int through parseIntSafe; a missing or null
            // "error" is passed to it as "".
            int errorCode = CommonUtils.parseIntSafe(root.isNull("error") ? "" : root.getString("error"));
            // Fields are copied whether or not the call succeeded. A JSONException from any read
            // stops the copying there and skips the error message below.
            this.activity.orgName = root.getString("orgName");
            this.activity.occStatus = root.getString("occStatus");
            this.activity.provinceName = root.getString("workPro");
            this.activity.cityName = root.getString("workCity");
            Log.i("工作省份：", this.activity.provinceName);
            Log.i("工作城市：", this.activity.cityName);
            this.activity.workInfo.setWorkPro(this.activity.provinceName);
            this.activity.workInfo.setWorkCity(this.activity.cityName);
            // There are four audit statuses, one per group: auditStatus for the company fields,
            // then directedStatus, otherStatus and moredStatus for the three contact groups.
            // showWorkInfo compares each of them with "3".
            this.activity.pendingCode = root.getString("auditStatus");
            this.activity.pendingName = root.getString("directedStatus");
            this.activity.pendingValue = root.getString("otherStatus");
            this.activity.pendingTag = root.getString("moredStatus");
            this.activity.companyType = root.getString("companyType");
            this.activity.companyLine = root.getString("companyLine");
            this.activity.companyScale = root.getString("companyScale");
            this.activity.monthlyIncome = root.getString("monthlyIncome");
            this.activity.workYear = root.getString("workYear");
            this.activity.job = root.getString("job");
            this.activity.companyTel = root.getString("companyTel");
            this.activity.companyAddress = root.getString("companyAddress");
            this.activity.workEmail = root.getString("workEmail");
            this.activity.directContactName = root.getString("directedName");
            this.activity.directContactRelation = root.getString("directedRelation");
            this.activity.directContactTel = root.getString("directedTel");
            this.activity.otherContactName = root.getString("otherName");
            this.activity.otherContactRelation = root.getString("otherRelation");
            this.activity.otherContactTel = root.getString("otherTel");
            this.activity.moreContactName = root.getString("moredName");
            this.activity.moreContactRelation = root.getString("moredRelation");
            this.activity.moreContactTel = root.getString("moredTel");
            String msg = root.getString("msg");
            // Only a non-success code is reported: message what 0 carries the code in arg1 and the
            // server's msg in obj. Success (-1) posts nothing.
            if (errorCode != -1) {
                this.activity.handler.sendMessage(this.activity.handler.obtainMessage(0, errorCode, 0, msg));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread once the background query returns. It always dismisses loadingDialog
     * and fills the views from the activity fields, even when the query failed.
     */
    protected void showWorkInfo(String result) {
        super.onPostExecute(result);
        // The dialog is dismissed before the views are filled, so an exception while filling them
        // still leaves it closed.
        this.activity.loadingDialog.dismiss();
        this.activity.professionView.setText(this.activity.occStatus);
        this.activity.unitNameEdit.setText(this.activity.orgName);
        this.activity.companyTypeView.setText(this.activity.companyType);
        this.activity.companyLineView.setText(this.activity.companyLine);
        this.activity.companyScaleView.setText(this.activity.companyScale);
        this.activity.monthIncomeView.setText(this.activity.monthlyIncome);
        this.activity.workYearView.setText(this.activity.workYear);
        this.activity.jobEdit.setText(this.activity.job);
        this.activity.companyPhoneEdit.setText(this.activity.companyTel);
        this.activity.companyAddressEdit.setText(this.activity.companyAddress);
        this.activity.emailEdit.setText(this.activity.workEmail);
        this.activity.directContactNameEdit.setText(this.activity.directContactName);
        this.activity.directContactRelationEdit.setText(this.activity.directContactRelation);
        this.activity.directContactPhoneEdit.setText(this.activity.directContactTel);
        this.activity.otherContactNameEdit.setText(this.activity.otherContactName);
        this.activity.otherContactRelationEdit.setText(this.activity.otherContactRelation);
        this.activity.otherContactPhoneEdit.setText(this.activity.otherContactTel);
        this.activity.moreContactNameEdit.setText(this.activity.moreContactName);
        this.activity.moreContactRelationEdit.setText(this.activity.moreContactRelation);
        this.activity.moreContactPhoneEdit.setText(this.activity.moreContactTel);
        this.activity.showWorkArea();
        // All four status strings must be non-null here, since equals is called on each. Each "3"
        // group adds its views to itemList and then disables every view in the list, so groups
        // locked earlier are simply disabled again. For example, pendingCode "3" with pendingTag
        // "3" locks the company fields and the third contact group, while the submit button stays
        // enabled.
        if (this.activity.pendingCode.equals("3")) {
            this.activity.itemList.add(this.activity.unitNameEdit);
            this.activity.itemList.add(this.activity.professionView);
            this.activity.itemList.add(this.activity.companyTypeView);
            this.activity.itemList.add(this.activity.companyLineView);
            this.activity.itemList.add(this.activity.companyScaleView);
            this.activity.itemList.add(this.activity.monthIncomeView);
            this.activity.itemList.add(this.activity.emailEdit);
            this.activity.itemList.add(this.activity.provinceView);
            this.activity.itemList.add(this.activity.cityView);
            this.activity.itemList.add(this.activity.workYearView);
            this.activity.itemList.add(this.activity.jobEdit);
            this.activity.itemList.add(this.activity.companyPhoneEdit);
            this.activity.itemList.add(this.activity.companyAddressEdit);
            // Each item is cast to View, so itemList must hold only views.
            for (Object item : this.activity.itemList) {
                ((View) item).setFocusableInTouchMode(false);
                ((View) item).setEnabled(false);
                ((View) item).setClickable(false);
            }
        }
        if (this.activity.pendingName.equals("3")) {
            this.activity.itemList.add(this.activity.directContactRelationEdit);
            this.activity.itemList.add(this.activity.directContactNameEdit);
            this.activity.itemList.add(this.activity.directContactPhoneEdit);
            for (Object item : this.activity.itemList) {
                ((View) item).setFocusableInTouchMode(false);
                ((View) item).setEnabled(false);
                ((View) item).setClickable(false);
            }
        }
        if (this.activity.pendingValue.equals("3")) {
            this.activity.itemList.add(this.activity.otherContactNameEdit);
            this.activity.itemList.add(this.activity.otherContactRelationEdit);
            this.activity.itemList.add(this.activity.otherContactPhoneEdit);
            for (Object item : this.activity.itemList) {
                ((View) item).setFocusableInTouchMode(false);
                ((View) item).setEnabled(false);
                ((View) item).setClickable(false);
            }
        }
        if (this.activity.pendingTag.equals("3")) {
            this.activity.itemList.add(this.activity.moreContactNameEdit);
            this.activity.itemList.add(this.activity.moreContactRelationEdit);
            this.activity.itemList.add(this.activity.moreContactPhoneEdit);
            for (Object item : this.activity.itemList) {
                ((View) item).setFocusableInTouchMode(false);
                ((View) item).setEnabled(false);
                ((View) item).setClickable(false);
            }
        }
        // The submit button is added and disabled only when all four groups are locked, which
        // leaves nothing on the screen editable.
        if (this.activity.pendingCode.equals("3") && this.activity.pendingName.equals("3") && this.activity.pendingValue.equals("3") && this.activity.pendingTag.equals("3")) {
            this.activity.itemList.add(this.activity.submitButton);
            for (Object item : this.activity.itemList) {
                ((View) item).setFocusableInTouchMode(false);
                ((View) item).setEnabled(false);
                ((View) item).setClickable(false);
            }
            return;
        }
    }
	@Override
	protected Object doInBackground(Object... arg0) {
		return queryWorkInfo((String[]) arg0);
	}
	@Override
	protected void onPostExecute(Object result) {
		showWorkInfo((String) result);
	}
    /**
     * loadingDialog is shown before the background query starts, and only showWorkInfo dismisses
     * it.
     */
    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    	this.activity.loadingDialog.show(this.activity.context);
    }
}
