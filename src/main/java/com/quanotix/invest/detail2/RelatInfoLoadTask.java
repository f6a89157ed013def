/*
 * Fetches the borrower's record and personal data for the activity's borrow id and fills the owner
 * tab's views with it. doInBackground runs fetchDetail off the UI thread, and fetchDetail fills
 * owner.relatInfo. onPostExecute then passes the returned count to showResult on the UI thread.
 * The owner's loading and loaded5 flags make a task that starts while another runs, or after a
 * successful load, return 0 and change no view. A result of 1 means a request was made, even if
 * parsing failed; in that case showResult shows whatever fields the bean received before the
 * error.
 */
package com.quanotix.invest.detail2;

import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.quanotix.invest.entity.RelatInfoBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;
import com.quanotix.invest.util.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相关信息加载任务<br>
 * 以异步方式获取相关信息内容，再显示相关信息内容<br>
 * 注意：在url请求时，显示加载状态，在返回数据后，显示正常界面<br>
 */
class RelatInfoLoadTask extends AsyncTask<String, Integer, Integer> {
    final RelatInfoTab owner;

    RelatInfoLoadTask(RelatInfoTab owner) {
        this.owner = owner;
    }

    /**
     * Returns 0 when the fetch is skipped and 1 once a request has started; the value does not
     * tell whether parsing succeeded.
     */
    protected Integer fetchDetail(String... params) {
        int result1 = 0;
        if (owner.loading || owner.loaded5) {
            result1 = 0;
        } else {
            // loading is raised before the network call, so a second task started meanwhile takes
            // the 0 branch.
            owner.showLoading();
            owner.loading = true;
            // A fresh bean replaces any earlier one, so fields not reached before a parse error
            // keep the bean's initial values.
            owner.relatInfo = new RelatInfoBean();
            result1++;
            // The body is JSON with single quotes around the key and the borrow id.
            String data = "{'borrowId':'" + owner.activity.borrowId + "'}";
            String rs = HttpUtils.getActionResult(owner.context, "financeDetail.do", data);
            SafeJsonObject jo;
            try {
                jo = new SafeJsonObject(rs);
                CommonUtils.printJson((JSONObject) jo, owner.tag);

                // The borrowing record comes from the reply's borrowRecordMap entry, which is
                // taken as a string and parsed into its own object. The counts and amounts below
                // stay strings.
                SafeJsonObject jo_record = new SafeJsonObject(jo.getString("borrowRecordMap"));
                owner.relatInfo.setPublishBorrow(jo_record.getString("publishBorrow"));
                owner.relatInfo.setSuccessBorrow(jo_record.getString("successBorrow"));
                owner.relatInfo.setRepayBorrow(jo_record.getString("repayBorrow"));
                owner.relatInfo.setBeforeRepayBorrow(jo_record.getString("beforeRepayBorrow"));
                owner.relatInfo.setHasFICount(jo_record.getString("hasFICount"));
                owner.relatInfo.setBadFICount(jo_record.getString("badFICount"));

                owner.relatInfo.setBorrowAmount(jo_record.getString("borrowAmount"));
                owner.relatInfo.setInvestAmount(jo_record.getString("investAmount"));

                owner.relatInfo.setForPI(jo_record.getString("forPI"));
                owner.relatInfo.setForRepayPI(jo_record.getString("forRepayPI"));
                owner.relatInfo.setHasFI(jo_record.getString("hasFI"));

                // The borrower's personal data comes from borrowUserMap, parsed in the same way.
                SafeJsonObject jo_user = new SafeJsonObject(jo.getString("borrowUserMap"));
                // These two use getString, so a numeric code is read as its string form.
                owner.relatInfo.setNativePlacePro(jo_user.getString("nativePlacePro"));
                owner.relatInfo.setNativePlaceCity(jo_user.getString("nativePlaceCity"));
                owner.relatInfo.setSex(jo_user.getString("sex"));
                owner.relatInfo.setAge(jo_user.getString("age"));

                owner.relatInfo.setMaritalStatus(jo_user.getString("maritalStatus"));
                owner.relatInfo.setCredit(jo_user.getString("credit"));
                owner.relatInfo.setCreditLimit(jo_user.getString("creditLimit"));
                owner.relatInfo.setAddress(jo_user.getString("address"));

                owner.relatInfo.setCompanyLine(jo_user.getString("companyLine"));
                owner.relatInfo.setCompanyScale(jo_user.getString("companyScale"));
                owner.relatInfo.setJob(jo_user.getString("job"));

                owner.relatInfo.setSchool(jo_user.getString("school"));
                owner.relatInfo.setHighestEdu(jo_user.getString("highestEdu"));
                owner.relatInfo.setEduStartDay(jo_user.getString("eduStartDay"));

                owner.relatInfo.setHasCar(jo_user.getString("hasCar"));
                owner.relatInfo.setHasCarLoan(jo_user.getString("hasCarLoan"));
                owner.relatInfo.setHasHourse(jo_user.getString("hasHourse"));
                owner.relatInfo.setHasHousrseLoan(jo_user.getString("hasHousrseLoan"));

                // loaded5 becomes true only here, after every field was read, so a failed parse
                // leaves later tasks free to fetch again.
                owner.loading = false;
                owner.loaded5 = true;


            } catch (JSONException ex) {
                // Only loading is reset on a parse error, and loaded5 stays false.
                owner.loading = false;
                Log.w(owner.tag, "doInBackground() ex = " + ex.getMessage());
                ex.printStackTrace();
            }
        }
        return result1;
    }

    /**
     * Runs on the UI thread. It always hides the loading view, and it fills the views only when
     * fetchDetail made a request.
     */
    protected void showResult(Integer result) {
        super.onPostExecute(result);
        Log.i(owner.tag, "onPostExecute() result= " + result);
        owner.hideLoading();

        if (result != 0) {
            String strTmp;
            int iTmp;

            // The credit grade is shown as an image set from the credit value, while the limit is
            // shown as text.
            ViewUtil.setCreditLogo((ImageView) owner.creditGradeImg, owner.relatInfo.getCredit());
            owner.creditLimitTv.setText(owner.relatInfo.getCreditLimit());

            // Counts and amounts are shown exactly as the server sent them, with no number
            // formatting.
            owner.borrowsTv.setText(owner.relatInfo.getPublishBorrow());
            owner.succeedBorrowsTv.setText(owner.relatInfo.getSuccessBorrow());
            iTmp = 0;
            if (null != owner.relatInfo.getBeforeRepayBorrow()) {
                iTmp = CommonUtils.parseIntSafe(owner.relatInfo.getBeforeRepayBorrow());
            }
            strTmp = owner.relatInfo.getRepayBorrow();
            owner.repaymentsTv.setText(strTmp);
            owner.overdueTv.setText(owner.relatInfo.getHasFICount());
            owner.graveOverdueTv.setText(owner.relatInfo.getBadFICount());

            owner.totalBorrowsTv.setText(owner.relatInfo.getBorrowAmount());
            owner.totalLendsTv.setText(owner.relatInfo.getInvestAmount());
            owner.totalDueInTv.setText(owner.relatInfo.getForPI());
            owner.totalDueOutTv.setText(owner.relatInfo.getForRepayPI());
            owner.totalOverdueTv.setText(owner.relatInfo.getHasFI());

            //personalInfoTab
            owner.ageTv.setText(owner.relatInfo.getAge());
            owner.sexTv.setText(owner.relatInfo.getSex());
            owner.marryTv.setText(owner.relatInfo.getMaritalStatus());

            // The native place text joins the province name and the city name looked up from their
            // codes, with no separator. For example, a province name P and a city name C display
            // as PC.
            strTmp = CommonUtils.getProvinceName(owner.context, owner.relatInfo.getNativePlacePro()) + CommonUtils
                    .getCityName(owner.context, owner.relatInfo.getNativePlaceCity());
            owner.nativePlaceTv.setText(strTmp);
            owner.liveTv.setText(owner.relatInfo.getAddress());
            //workInfoTab
            owner.companyProfesTv.setText(owner.relatInfo.getCompanyLine());
            owner.companySizeTv.setText(owner.relatInfo.getCompanyScale());
            owner.postTv.setText(owner.relatInfo.getJob());
            //schoolInfoTab
            owner.schoolTv.setText(owner.relatInfo.getSchool());
            owner.schoolRecordTv.setText(owner.relatInfo.getHighestEdu());
            owner.schoolInYearTv.setText(owner.relatInfo.getEduStartDay());
            //homeInfoTab
            owner.carBorrowTv.setText(owner.relatInfo.getHasCarLoan());
            owner.carBuyingTv.setText(owner.relatInfo.getHasCar());
            owner.houseBorrowTv.setText(owner.relatInfo.getHasHousrseLoan());
            owner.houseBuyingTv.setText(owner.relatInfo.getHasHourse());
        }
    }

    /**
     * Runs on the AsyncTask worker thread and passes the params through to fetchDetail.
     */
    @Override
    protected Integer doInBackground(String... params) {
        return fetchDetail(params);
    }

    /**
     * Called on the UI thread with the value that doInBackground returned.
     */
    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }
}
