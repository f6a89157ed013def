/*
 * Loads the credit details from the userCridit.do action and fills the credit screen with them.
 * The background step parses the reply. It writes each raw audit status, each item mark and the
 * overall rating into fields of MyCreditIdentificationAcitivity, or it sends the server's error
 * code and message to that activity's handler. The UI-thread step turns the rating into a grade
 * label, replaces every raw status in those same fields with display text and a colour, and binds
 * the label views. Status views in a state that needs action get this object as their click
 * listener, and onClick opens the screen for that item.
 */
package com.quanotix.invest.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.quanotix.invest.R;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance is both the loader and the click target. onPostExecute registers this object on
 * chosen status views, so onClick only ever sees those views and dispatches on their ids. An
 * AsyncTask instance can run only once, so each reload needs a new instance.
 */
class CreditInfoLoadTask extends AsyncTask<String, Void, String> implements View.OnClickListener {

    /**
     * Screen being filled. Because doInBackground returns nothing, its status, mark and rating
     * fields carry all results from the worker thread to onPostExecute.
     */
    final MyCreditIdentificationAcitivity activity;

    /**
     * Keeps the activity so every callback can reach its fields and views; as with any AsyncTask,
     * create and execute it on the UI thread.
     */
    CreditInfoLoadTask(MyCreditIdentificationAcitivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.loadingDialog.show(activity.context);
    }

    @Override
    protected String doInBackground(String... params) {
        // Sends an empty JSON object to the userCridit.do action through HttpUtils and waits on
        // this worker thread for the reply text.
        String result = HttpUtils.getActionResult(activity.context,
                "userCridit.do", "{}");
        Log.i("x", "查询用户信用详情返回结果：" + result);
        try {
            // Malformed reply text throws JSONException, which jumps to the catch below without
            // touching any activity field or sending a message.
            JSONObject jsonObject = new JSONObject(result);
            String error = jsonObject.getString("error");
            // An error value of exactly the string -1 is the success case; any other value takes
            // the error branch, and a missing error key throws before either branch runs.
            if ("-1".equals(error)) {
                // Every getString below throws JSONException when its key is absent, so one
                // missing key stops the copy there: fields assigned earlier keep their new values
                // and later fields keep whatever they held before.
                JSONObject map = jsonObject.getJSONObject("map");
                // Audit statuses are stored as raw codes here and are only translated to display
                // text in onPostExecute, which overwrites these same fields.
                activity.personInfoStatus = map.getString("tpauditStatus");
                activity.workInfoStatus = map.getString("twauditStatus");
                activity.identityStatus = map.getString("tmIdentityauditStatus");
                activity.workStatus = map.getString("tmworkauditStatus");
                activity.incomeStatus = map.getString("tmincomeeauditStatus");
                activity.creditReportStatus = map.getString("tmresponseauditStatus");
                activity.liveStatus = String.valueOf(map.getString("tmaddressauditStatus"));
                activity.buyCarStatus = String.valueOf(map.getString("tmcarauditStatus"));
                activity.buyHouseStatus = String.valueOf(map.getString("tmhouseauditStatus"));
                activity.marryStatus = String.valueOf(map.getString("tmmerrayauditStatus"));
                activity.educationStatus = String.valueOf(map.getString("tmxueliauditStatus"));
                activity.technologyStatus = String.valueOf(map.getString("tmjishuauditStatus"));
                activity.mobileStatus = String.valueOf(map.getString("tmtelephoneauditStatus"));
                activity.weiboStatus = String.valueOf(map.getString("tmweiboauditStatus"));
                activity.sceneStatus = String.valueOf(map.getString("tmshipingauditStatus"));
                activity.guarantyStatus = String.valueOf(map.getString("tmxcauditStatus"));
                activity.guaranteeStatus = String.valueOf(map.getString("tmdanbaoauditStatus"));
                activity.otherDataStatus = String.valueOf(map.getString("tmotherauditStatus"));
                // Marks are copied as text and later shown unchanged beside each status; no
                // conversion is applied to them.
                activity.personInfoMark = String.valueOf(map.getString(
                        "tpcriditing"));
                activity.workInfoMark = String.valueOf(map.getString(
                        "twcriditing"));
                activity.identityMark = String.valueOf(map.getString("tmidentiycriditing"));
                activity.workMark = String.valueOf(map.getString("tmworkcriditing"));
                activity.incomeMark = String.valueOf(map.getString("tmincomeecriditing"));
                activity.creditReportMark = String.valueOf(map.getString("tmresponsecriditing"));
                activity.liveMark = String.valueOf(map.getString("tmaddresscriditing"));
                activity.buyHouseMark = String.valueOf(map.getString("tmhousecriditing"));
                activity.buyCarMark = String.valueOf(map.getString("tmcarcriditing"));
                activity.marryMark = String.valueOf(map.getString("tmmerraycriditing"));
                activity.educationMark = String.valueOf(map.getString("tmxuelicriditing"));
                activity.technologyMark = String.valueOf(map.getString("tmjishucriditing"));
                activity.mobileMark = String.valueOf(map.getString("tmtelephonecriditing"));
                activity.weiboMark = String.valueOf(map.getString("tmweibocriditing"));
                activity.sceneMark = String.valueOf(map.getString("tmshipingcriditing"));
                activity.guarantyMark = String.valueOf(map.getString("tmdiyacriditing"));
                activity.guaranteeMark = String.valueOf(map.getString("tmdanbaocriditing"));
                activity.otherDataMark = String.valueOf(map.getString("tmothercriditing"));
                // The overall rating feeds both the total-score view and the grade label computed
                // in onPostExecute.
                activity.creditRating = String.valueOf(map.getString("creditrating"));
            } else {
                // The error string becomes an int through CommonUtils.parseIntSafe. For an error
                // of 2 the message carries what 1, arg1 2, arg2 0 and the server's msg text as
                // obj, and the activity's handler decides what to do with it.
                int status = CommonUtils.parseIntSafe(error);
                // A missing msg key throws here, so no message is sent for that reply.
                String msg = jsonObject.getString("msg");

                // Going through the handler moves the error report off this worker thread and onto
                // the handler's own thread.
                activity.handler.sendMessage(activity.handler.obtainMessage(1,status,0,msg));
            }
        } catch (JSONException e) {
            // Parse failures are only printed. The method still returns normally, so onPostExecute
            // runs and renders whatever the activity fields hold at that moment.
            e.printStackTrace();
        }
        // The return value carries nothing; onPostExecute reads everything from the activity
        // fields.
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.loadingDialog.dismiss();
        // String.valueOf on a null rating yields the text null, so that is what this view shows if
        // no rating has ever been stored.
        activity.creditTotalMarkView.setText(String.valueOf(activity.creditRating));
        // The grade bands below are contiguous and cover every int, so exactly one label is set.
        // For example, 85 falls in 80 to 89 and shows [B], 29 shows [HR], and 100 or more shows
        // [AA].
        int creditTotalMark =  CommonUtils.parseIntSafe(activity.creditRating);
        if(creditTotalMark < 30)
        {
            activity.creditLevelView.setText("[HR]");
        }
        else if(30 <= creditTotalMark && creditTotalMark <= 49)
        {
            activity.creditLevelView.setText("[E]");
        }
        else if(50 <= creditTotalMark && creditTotalMark <= 69)
        {
            activity.creditLevelView.setText("[D]");   
        }
        else if(70 <= creditTotalMark && creditTotalMark <= 79)
        {
            activity.creditLevelView.setText("[C]");
        }
        else if(80 <= creditTotalMark && creditTotalMark <= 89)
        {
            activity.creditLevelView.setText("[B]");
        }
        else if(90 <= creditTotalMark && creditTotalMark <= 99)
        {
            activity.creditLevelView.setText("[A]");
        }
        else if(creditTotalMark >= 100)
        {
            activity.creditLevelView.setText("[AA]");   
        }
        // Audit status codes: "1" under review, "2" rejected, "3" passed, anything else not uploaded
        if(activity.personInfoStatus != null)
        {
            // equals is reached only when the null check above passed. Checking 1, 2, 3 and then
            // else sends any other code, such as 0 or 4, to not uploaded.
            if (activity.personInfoStatus.equals("1")) 
            {
                activity.personInfoStatus = "审核中";
                // Colour follows the state in every block: green for under review, yellow for
                // rejected, black for passed and red for not uploaded.
                activity.personInfoStatusView.setTextColor(activity.getResources().getColor(
                        R.color.green));
            }
            else if (activity.personInfoStatus.equals("2")) 
            {
                activity.personInfoStatus = "未通过";
                activity.personInfoStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
            }
            else if (activity.personInfoStatus.equals("3")) 
            {
                activity.personInfoStatus = "通过";
                activity.personInfoStatusView.setTextColor(activity.getResources().getColor(
                        R.color.black));
            } 
            else 
            {
                activity.personInfoStatus = "未上传";
                activity.personInfoStatusView.setTextColor(activity.getResources().getColor(
                        R.color.red));
                // For the personal info and work info items only the not-uploaded state gets the
                // click listener; a rejected one stays without a listener.
                activity.personInfoStatusView.setOnClickListener(this);
            }
        }
        // The text is set outside the null check, so a null status gets no colour change and no
        // listener, and null is passed to setText.
        activity.personInfoStatusView.setText(activity.personInfoStatus);
        // Work info follows the personal info rule: only the not-uploaded state registers the
        // listener.
        if(activity.workInfoStatus != null)
        {
            if (activity.workInfoStatus.equals("1")) 
            {
                activity.workInfoStatus = "审核中";
                activity.workInfoStatusView.setTextColor(activity.getResources().getColor(
                        R.color.green));
            } 
            else if (activity.workInfoStatus.equals("2")) 
            {
                activity.workInfoStatus = "未通过";
                activity.workInfoStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
            } 
            else if (activity.workInfoStatus.equals("3"))
            {
                activity.workInfoStatus = "通过";
                activity.workInfoStatusView.setTextColor(activity.getResources().getColor(
                        R.color.black));
            } 
            else 
            {
                activity.workInfoStatus = "未上传";
                activity.workInfoStatusView
                        .setTextColor(activity.getResources().getColor(R.color.red));
                activity.workInfoStatusView.setOnClickListener(this);
            }
        }
        activity.workInfoStatusView.setText(activity.workInfoStatus);
        
        // From identity onward both the rejected and the not-uploaded states register this object
        // as listener, so tapping either opens the screen chosen in onClick.
        if (activity.identityStatus != null) 
        {
            if (activity.identityStatus.equals("1")) 
            {
                activity.identityStatus = "审核中";
                activity.identityStatusView
                        .setTextColor(activity.getResources().getColor(R.color.green));
            }
            else if (activity.identityStatus.equals("2")) 
            {
                activity.identityStatus = "未通过";
                activity.identityStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.identityStatusView.setOnClickListener(this);
            }
            else if(activity.identityStatus.equals("3"))
            {
                activity.identityStatus = "通过";
                activity.identityStatusView.setTextColor(activity.getResources().getColor(
                        R.color.black));
            }
            else
            {
                activity.identityStatus = "未上传";
                activity.identityStatusView
                        .setTextColor(activity.getResources().getColor(R.color.red));
                activity.identityStatusView.setOnClickListener(this);
            }
        }
        activity.identityStatusView.setText(activity.identityStatus);
        // Work, income, credit report and live statuses follow the identity pattern. Together with
        // identity, they are the items onClick opens with is_essential set to true.
        if (activity.workStatus != null) 
        {
            if (activity.workStatus.equals("1")) 
            {
                activity.workStatus = "审核中";
                activity.workStatusView.setTextColor(activity.getResources().getColor(
                        R.color.green));

            } 
            else if (activity.workStatus.equals("2")) 
            {
                activity.workStatus = "未通过";
                activity.workStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.workStatusView.setOnClickListener(this);
            } 
            else if(activity.workStatus.equals("3"))
            {
                activity.workStatus = "通过";
                activity.workStatusView
                        .setTextColor(activity.getResources().getColor(R.color.black));
            }
            else
            {
                activity.workStatus = "未上传";
                activity.workStatusView
                        .setTextColor(activity.getResources().getColor(R.color.red));
                activity.workStatusView.setOnClickListener(this);
            }
        }
        activity.workStatusView.setText(activity.workStatus);
        if (activity.incomeStatus != null) {
            if (activity.incomeStatus.equals("1")) 
            {
                activity.incomeStatus = "审核中";
                activity.incomeStatusView.setTextColor(activity.getResources().getColor(
                        R.color.green));

            } 
            else if (activity.incomeStatus.equals("2")) 
            {
                activity.incomeStatus = "未通过";
                activity.incomeStatusView
                        .setTextColor(activity.getResources().getColor(R.color.yellow));
                activity.incomeStatusView.setOnClickListener(this);
            }
            else if(activity.incomeStatus.equals("3"))
            {
                activity.incomeStatus = "通过";
                activity.incomeStatusView.setTextColor(activity.getResources().getColor(
                        R.color.black));
            }
            else
            {
                activity.incomeStatus = "未上传";
                activity.incomeStatusView.setTextColor(activity.getResources().getColor(R.color.red));
                activity.incomeStatusView.setOnClickListener(this);
            }
        }
        activity.incomeStatusView.setText(activity.incomeStatus);
        // The matching view id in onClick is spelled credit_repoort_authen_status_tv, and the
        // listener only reaches the right case through that exact id.
        if (activity.creditReportStatus != null) 
        {
            if (activity.creditReportStatus.equals("1")) 
            {
                activity.creditReportStatus = "审核中";
                activity.creditReportStatusView.setTextColor(activity.getResources().getColor(
                        R.color.green));
            } 
            else if (activity.creditReportStatus.equals("2")) 
            {
                activity.creditReportStatus = "未通过";
                activity.creditReportStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.creditReportStatusView.setOnClickListener(this);
            } 
            else if(activity.creditReportStatus.equals("3")) 
            {
                activity.creditReportStatus = "通过";
                activity.creditReportStatusView.setTextColor(activity.getResources().getColor(
                        R.color.black));
            }
            else
            {
                activity.creditReportStatus = "未上传";
                activity.creditReportStatusView.setTextColor(activity.getResources().getColor(R.color.red));
                activity.creditReportStatusView.setOnClickListener(this);
            }
        }
        activity.creditReportStatusView.setText(activity.creditReportStatus);
        if (activity.liveStatus != null) 
        {
            if (activity.liveStatus.equals("1")) 
            {
                activity.liveStatus = "审核中";
                activity.liveStatusView.setTextColor(activity.getResources().getColor(R.color.green));
            }
            else if (activity.liveStatus.equals("2")) 
            {
                activity.liveStatus = "未通过";
                activity.liveStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.liveStatusView.setOnClickListener(this);
            } 
            else if(activity.liveStatus.equals("3")) 
            {
                activity.liveStatus = "通过";
                activity.liveStatusView.setTextColor(activity.getResources().getColor(R.color.black));
            }
            else
            {
                activity.liveStatus = "未上传";
                activity.liveStatusView.setTextColor(activity.getResources().getColor(R.color.red));
                activity.liveStatusView.setOnClickListener(this);
            }
        }
        activity.liveStatusView.setText(activity.liveStatus);
        // Buy house through other data form the group that onClick opens with is_essential set to
        // false; the colour and listener rules are the same as above.
        if (activity.buyHouseStatus != null) 
        {
            if (activity.buyHouseStatus.equals("1")) 
            {
                activity.buyHouseStatus = "审核中";
                activity.buyHouseStatusView.setTextColor(activity.getResources().getColor(
                        R.color.green));
            } 
            else if (activity.buyHouseStatus.equals("2")) 
            {
                activity.buyHouseStatus = "未通过";
                activity.buyHouseStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.buyHouseStatusView.setOnClickListener(this);
            }
            else if(activity.buyHouseStatus.equals("3"))
            {
                activity.buyHouseStatus = "通过";
                activity.buyHouseStatusView.setTextColor(activity.getResources().getColor(
                        R.color.black));
            }
            else
            {
                activity.buyHouseStatus = "未上传";
                activity.buyHouseStatusView.setTextColor(activity.getResources().getColor(R.color.red));
                activity.buyHouseStatusView.setOnClickListener(this);
            }
        }
        activity.buyHouseStatusView.setText(activity.buyHouseStatus);
        // Blocks here run house before car while doInBackground fills car before house. The order
        // has no effect because each block touches only its own field and view.
        if (activity.buyCarStatus != null) 
        {
            if (activity.buyCarStatus.equals("1")) 
            {
                activity.buyCarStatus = "审核中";
                activity.buyCarStatusView.setTextColor(activity.getResources().getColor(R.color.green));
            } 
            else if (activity.buyCarStatus.equals("2")) 
            {
                activity.buyCarStatus = "未通过";
                activity.buyCarStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.buyCarStatusView.setOnClickListener(this);
            } 
            else if(activity.buyCarStatus.equals("3")) 
            {
                activity.buyCarStatus = "通过";
                activity.buyCarStatusView.setTextColor(activity.getResources().getColor(
                        R.color.black));
            }
            else
            {
                activity.buyCarStatus = "未上传";
                activity.buyCarStatusView.setTextColor(activity.getResources().getColor(R.color.red));
                activity.buyCarStatusView.setOnClickListener(this);
            }
        }
        activity.buyCarStatusView.setText(activity.buyCarStatus);
        if (activity.marryStatus != null) 
        {
            if (activity.marryStatus.equals("1")) 
            {
                activity.marryStatus = "审核中";
                activity.marryStatusView.setTextColor(activity.getResources().getColor(R.color.green));
            } 
            else if (activity.marryStatus.equals("2")) 
            {
                activity.marryStatus = "未通过";
                activity.marryStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.marryStatusView.setOnClickListener(this);
            }
            else if(activity.marryStatus.equals("3")) 
            {
                activity.marryStatus = "通过";
                activity.marryStatusView.setTextColor(activity.getResources().getColor(
                        R.color.black));
            }
            else
            {
                activity.marryStatus = "未上传";
                activity.marryStatusView.setTextColor(activity.getResources().getColor(
                        R.color.red));
                activity.marryStatusView.setOnClickListener(this);
            }
        }
        activity.marryStatusView.setText(activity.marryStatus);
        if (activity.educationStatus != null) 
        {
            if (activity.educationStatus.equals("1")) 
            {
                activity.educationStatus = "审核中";
                activity.educationStatusView.setTextColor(activity.getResources().getColor(
                        R.color.green));
            } 
            else if (activity.educationStatus.equals("2")) 
            {
                activity.educationStatus = "未通过";
                activity.educationStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.educationStatusView.setOnClickListener(this);
            } 
            else if(activity.educationStatus.equals("3")) 
            {
                activity.educationStatus = "通过";
                activity.educationStatusView.setTextColor(activity.getResources().getColor(
                        R.color.black));
            }
            else
            {
                activity.educationStatus = "未上传";
                activity.educationStatusView.setTextColor(activity.getResources().getColor(R.color.red));
                activity.educationStatusView.setOnClickListener(this);
            }
        }
        activity.educationStatusView.setText(activity.educationStatus);
        if (activity.technologyStatus != null) 
        {
            if (activity.technologyStatus.equals("1")) 
            {
                activity.technologyStatus = "审核中";
                activity.technologyStatusView.setTextColor(activity.getResources().getColor(
                        R.color.green));
            } 
            else if (activity.technologyStatus.equals("2")) 
            {
                activity.technologyStatus = "未通过";
                activity.technologyStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.technologyStatusView.setOnClickListener(this);
            } 
            else if(activity.technologyStatus.equals("3")) {
                activity.technologyStatus = "通过";
                activity.technologyStatusView.setTextColor(activity.getResources().getColor(R.color.black));
            }
            else
            {
                activity.technologyStatus = "未上传";
                activity.technologyStatusView.setTextColor(activity.getResources().getColor(R.color.red));
                activity.technologyStatusView.setOnClickListener(this);
            }
        }
        activity.technologyStatusView.setText(activity.technologyStatus);
        if (activity.mobileStatus != null) {
            if (activity.mobileStatus.equals("1")) {
                activity.mobileStatus = "审核中";
                activity.mobileStatusView.setTextColor(activity.getResources().getColor(
                        R.color.green));
            } else if (activity.mobileStatus.equals("2")) {
                activity.mobileStatus = "未通过";
                activity.mobileStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.mobileStatusView.setOnClickListener(this);
            } else if(activity.mobileStatus.equals("3")){
                activity.mobileStatus = "通过";
                activity.mobileStatusView.setTextColor(activity.getResources().getColor(
                        R.color.black));
            }
            else
            {
                activity.mobileStatus = "未上传";
                activity.mobileStatusView.setTextColor(activity.getResources().getColor(R.color.red));
                activity.mobileStatusView.setOnClickListener(this);
            }
        }
        activity.mobileStatusView.setText(activity.mobileStatus);
        if (activity.weiboStatus != null) 
        {
            if (activity.weiboStatus.equals("1")) 
            {
                activity.weiboStatus = "审核中";
                activity.weiboStatusView.setTextColor(activity.getResources().getColor(R.color.green));
            }
            else if (activity.weiboStatus.equals("2")) 
            {
                activity.weiboStatus = "未通过";
                activity.weiboStatusView
                        .setTextColor(activity.getResources().getColor(R.color.yellow));
                activity.weiboStatusView.setOnClickListener(this);
            } 
            else if(activity.weiboStatus.equals("3")) 
            {
                activity.weiboStatus = "通过";
                activity.weiboStatusView.setTextColor(activity.getResources().getColor(R.color.black));
            }
            else
            {
                activity.weiboStatus = "未上传";
                activity.weiboStatusView.setTextColor(activity.getResources().getColor(R.color.red));
                activity.weiboStatusView.setOnClickListener(this);
            }
        }
        activity.weiboStatusView.setText(activity.weiboStatus);
        if (activity.sceneStatus != null) 
        {
            if (activity.sceneStatus.equals("1")) 
            {
                activity.sceneStatus = "审核中";
                activity.sceneStatusView.setTextColor(activity.getResources().getColor(R.color.green));
            } 
            else if (activity.sceneStatus.equals("2")) 
            {
                activity.sceneStatus = "未通过";
                activity.sceneStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.sceneStatusView.setOnClickListener(this);
            }
            else if(activity.sceneStatus.equals("3")) 
            {
                activity.sceneStatus = "通过";
                activity.sceneStatusView.setTextColor(activity.getResources().getColor(R.color.black));
            }
            else
            {
                activity.sceneStatus = "未上传";
                activity.sceneStatusView.setTextColor(activity.getResources().getColor(R.color.red));
                activity.sceneStatusView.setOnClickListener(this);
            }
        }
        activity.sceneStatusView.setText(activity.sceneStatus);
        // Guaranty status comes from the tmxcauditStatus key, while its mark comes from
        // tmdiyacriditing; both end up on the guaranty views.
        if (activity.guarantyStatus != null) 
        {
            if (activity.guarantyStatus.equals("1")) 
            {
                activity.guarantyStatus = "审核中";
                activity.guarantyStatusView.setTextColor(activity.getResources().getColor(
                        R.color.green));
            } 
            else if (activity.guarantyStatus.equals("2")) 
            {
                activity.guarantyStatus = "未通过";
                activity.guarantyStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.guarantyStatusView.setOnClickListener(this);
            }
            else if(activity.guarantyStatus.equals("3")) 
            {
                activity.guarantyStatus = "通过";
                activity.guarantyStatusView.setTextColor(activity.getResources().getColor(
                        R.color.black));
            }
            else
            {
                activity.guarantyStatus = "未上传";
                activity.guarantyStatusView.setTextColor(activity.getResources().getColor(
                        R.color.red));
                activity.guarantyStatusView.setOnClickListener(this);
            }
        }
        activity.guarantyStatusView.setText(activity.guarantyStatus);
        if (activity.guaranteeStatus != null) 
        {
            if (activity.guaranteeStatus.equals("1")) 
            {
                activity.guaranteeStatus = "审核中";
                activity.guaranteeStatusView.setTextColor(activity.getResources().getColor(
                        R.color.green));
            }
            else if (activity.guaranteeStatus.equals("2")) 
            {
                activity.guaranteeStatus = "未通过";
                activity.guaranteeStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.guaranteeStatusView.setOnClickListener(this);
            } 
            else if(activity.guaranteeStatus.equals("3")) 
            {
                activity.guaranteeStatus = "通过";
                activity.guaranteeStatusView.setTextColor(activity.getResources().getColor(
                        R.color.black));
            }
            else
            {
                activity.guaranteeStatus = "未上传";
                activity.guaranteeStatusView.setTextColor(activity.getResources().getColor(
                        R.color.red));
                activity.guaranteeStatusView.setOnClickListener(this);
            }
        }
        activity.guaranteeStatusView.setText(activity.guaranteeStatus);
        // Other data is the last status block; it registers the listener for both rejected and not
        // uploaded, like every block since identity.
        if (activity.otherDataStatus != null) 
        {
            if (activity.otherDataStatus.equals("1")) 
            {
                activity.otherDataStatus = "审核中";
                activity.otherDataStatusView.setTextColor(activity.getResources().getColor(
                        R.color.green));
            } 
            else if (activity.otherDataStatus.equals("2")) 
            {
                activity.otherDataStatus = "未通过";
                activity.otherDataStatusView.setTextColor(activity.getResources().getColor(
                        R.color.yellow));
                activity.otherDataStatusView.setOnClickListener(this);
            }
            else if(activity.otherDataStatus.equals("3")) 
            {
                activity.otherDataStatus = "通过";
                activity.otherDataStatusView.setTextColor(activity.getResources().getColor(
                        R.color.black));
            }
            else
            {
                activity.otherDataStatus = "未上传";
                activity.otherDataStatusView.setTextColor(activity.getResources().getColor(
                        R.color.red));
                activity.otherDataStatusView.setOnClickListener(this);
            }
        }
        activity.otherDataStatusView.setText(activity.otherDataStatus);
        // Marks are bound as received, with no colour or listener. Unlike statuses they are never
        // rewritten, so another pass over them shows the same values.
        activity.personInfoMarkView.setText(activity.personInfoMark);
        activity.workInfoMarkView.setText(activity.workInfoMark);
        activity.identityMarkView.setText(activity.identityMark);
        activity.workMarkView.setText(activity.workMark);
        activity.incomeMarkView.setText(activity.incomeMark);
        activity.creditReportMarkView.setText(activity.creditReportMark);
        activity.liveMarkView.setText(activity.liveMark);
        activity.buyHouseMarkView.setText(activity.buyHouseMark);
        activity.buyCarMarkView.setText(activity.buyCarMark);
        activity.marryMarkView.setText(activity.marryMark);
        activity.educationMarkView.setText(activity.educationMark);
        activity.technologyMarkView.setText(activity.technologyMark);
        activity.mobileMarkView.setText(activity.mobileMark);
        activity.weiboMarkView.setText(activity.weiboMark);
        activity.sceneMarkView.setText(activity.sceneMark);
        activity.guarantyMarkView.setText(activity.guarantyMark);
        activity.guaranteeMarkView.setText(activity.guaranteeMark);
        activity.otherDataMarkView.setText(activity.otherDataMark);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity.context, BorrowDetailActivity.class);

        // Dispatch depends on the layout ids, and only views that onPostExecute registered can
        // reach this method.
        switch (v.getId()) {
            // Personal info opens its own screen with no extras added.
            case R.id.person_info_authen_status_tv:
                intent.setClass(activity.context,
                        MyAccountPersonalInfoActivity.class);
                activity.startActivity(intent);
                break;
            // Work info likewise opens its own screen with no extras.
            case R.id.work_info_authen_status_tv:
                intent.setClass(activity.context, MyAccountPerWorkInfoActivtiy.class);
                activity.startActivity(intent);
                break;
            // These five items open BorrowDetailActivity with is_essential true; the boolean extra
            // is the only thing that tells them apart from the next group.
            case R.id.identity_authen_status_tv:
            case R.id.work_authen_status_tv:
            case R.id.income_authen_status_tv:
            case R.id.credit_repoort_authen_status_tv:
            case R.id.live_status_authen_tv:
                intent.putExtra("is_essential", true);
                activity.startActivity(intent);
                break;
            // These eleven items open the same BorrowDetailActivity with is_essential false.
            case R.id.buy_house_examine_status_tv:
            case R.id.buy_car_examine_status_tv:
            case R.id.marry_examine_status_tv:
            case R.id.education_examine_status_tv:
            case R.id.technology_examine_status_tv:
            case R.id.mobile_examine_status_tv:
            case R.id.weibo_examine_status_tv:
            case R.id.scene_authen_status_tv:
            case R.id.guaranty_authen_status_tv:
            case R.id.guarantee_examine_status_tv:
            case R.id.other_data_examine_status_tv:
                intent.putExtra("is_essential", false);
                activity.startActivity(intent);
                break;
        }
    }

}
