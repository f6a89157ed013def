/*
 * Loads the signed-in user's profile from queryPerson.do and fills the personal-info screen with
 * it. onPreExecute shows the loading dialog. queryPersonalInfo runs in the background, copies each
 * reply field into the activity's fields and personInfo, and posts status codes to uiHandler.
 * showPersonalInfo then runs on the UI thread, dismisses the dialog and writes those fields into
 * the views. When the profile's auditStatus is "3", every editable view is also locked.
 */
package com.quanotix.invest.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.view.View;

import org.json.JSONException;

import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

/**
 * 获取个人信息任务
 *
 */
class PersonalInfoLoadTask extends AsyncTask {
    final MyAccountPersonalInfoActivity activity;

    PersonalInfoLoadTask(MyAccountPersonalInfoActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * params are unused and the request body is an empty JSON object. It always returns null, so
     * showPersonalInfo works only from the activity fields set here.
     */
    protected String queryPersonalInfo(String... params) {
        String json_emptyParams = "{}";
        String response = HttpUtils.getActionResult(this.activity.context, "queryPerson.do", json_emptyParams);
        Log.i("x", "获取个人信息返回结果：" + response);
        try {
            SafeJsonObject root = new SafeJsonObject(response);
            // A missing or null "error" becomes "", which matches none of the branches below, so
            // no status message is posted at all.
            String errorCode = root.isNull("error") ? "" : root.getString("error");
            Message msg = this.activity.uiHandler.obtainMessage();
            // "-1" means success. Fields are read one after another; if any read throws a
            // JSONException, the fields after it stay as they were and the -1 message is never
            // sent.
            if ("-1".equals(errorCode)) {
                this.activity.authType = root.getString("auditStatus");
                this.activity.realName = root.getString("realName");
                this.activity.idNo = root.getString("idNo");
                this.activity.cellPhone = root.getString("cellPhone");
                this.activity.sex = root.getString("sex");
                this.activity.personalHead = root.getString("personalHead");
                Log.i("x", "personInfoHeadPath===" + root.getString("personalHead"));
                // The avatar is downloaded here on the background thread. Code 2 asks uiHandler to
                // show it only when the download produced a bitmap, so a failed download keeps the
                // current image.
                if (this.activity.personalHead != null) {
                    this.activity.personInfo.setPersonalHead(this.activity.personalHead);
                    this.activity.headBitmap = CommonUtils.getBitmapFromUrl(this.activity.personalHead);
                    if (this.activity.headBitmap != null) {
                        this.activity.uiHandler.sendEmptyMessage(2);
                    }
                }
                this.activity.highestEdu = root.getString("highestEdu");
                this.activity.birthday = root.getString("birthday");
                this.activity.school = root.getString("school");
                this.activity.eduStartDay = root.getString("eduStartDay");
                this.activity.maritalStatus = root.getString("maritalStatus");
                this.activity.hasChild = root.getString("hasChild");
                // The keys "hasHourse" and "hasHousrseLoan" must stay spelled exactly as shown to
                // match the reply's field names.
                this.activity.hasHouse = root.getString("hasHourse");
                this.activity.hasHouseLoan = root.getString("hasHousrseLoan");
                this.activity.hasCar = root.getString("hasCar");
                this.activity.hasCarLoan = root.getString("hasCarLoan");
                this.activity.nativePlaceProvince = root.getString("nativePlacePro");
                this.activity.nativePlaceCity = root.getString("nativePlaceCity");
                this.activity.personInfo.setNativePlacePro(this.activity.nativePlaceProvince);
                this.activity.personInfo.setNativePlaceCity(this.activity.nativePlaceCity);
                this.activity.registedPlaceProvince = root.getString("registedPlacePro");
                this.activity.registedPlaceCity = root.getString("registedPlaceCity");
                this.activity.personInfo.setRegistedPlacePro(this.activity.registedPlaceProvince);
                this.activity.personInfo.setRegistedPlaceCity(this.activity.registedPlaceCity);
                this.activity.address = root.getString("address");
                this.activity.telephone = root.getString("telephone");
                // Sent only after every field above is assigned, so whatever reacts to -1 sees the
                // complete profile.
                msg.what = -1;
                this.activity.uiHandler.sendMessage(msg);
            } else if ("-2".equals(errorCode)) {
                msg.what = -2;
                this.activity.uiHandler.sendMessage(msg);
            } else if ("1".equals(errorCode)) {
                msg.what = 1;
                this.activity.uiHandler.sendMessage(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Runs on the UI thread after queryPersonalInfo, and result is always null. The views are
     * filled even when the load failed, in which case they receive whatever the fields held
     * before.
     */
    protected void showPersonalInfo(String result) {
        super.onPostExecute(result);
        this.activity.dialogHelper.dismiss();
        this.activity.realNameEdit.setText(this.activity.realName);
        this.activity.identCodeEdit.setText(this.activity.idNo);
        this.activity.mobileEdit.setText(this.activity.cellPhone);
        // Each two-option pair checks the first radio only on an exact match with the Chinese
        // value and otherwise checks the second. For example, sex "男" checks sexManRadio, while
        // "女", "" or null checks sexWomanRadio.
        if ("男".equals(this.activity.sex)) {
            this.activity.sexManRadio.setChecked(true);
        } else {
            this.activity.sexManRadio.setChecked(false);
            this.activity.sexWomanRadio.setChecked(true);
        }
        if ("已婚".equals(this.activity.maritalStatus)) {
            this.activity.marriedRadio.setChecked(true);
        } else {
            this.activity.marriedRadio.setChecked(false);
            this.activity.unmarriedRadio.setChecked(true);
        }
        if ("有".equals(this.activity.hasChild)) {
            this.activity.hasChildRadio.setChecked(true);
        } else {
            this.activity.hasChildRadio.setChecked(false);
            this.activity.noChildRadio.setChecked(true);
        }
        if ("有".equals(this.activity.hasHouse)) {
            this.activity.hasHouseRadio.setChecked(true);
        } else {
            this.activity.hasHouseRadio.setChecked(false);
            this.activity.noHouseRadio.setChecked(true);
        }
        if ("有".equals(this.activity.hasHouseLoan)) {
            this.activity.hasHouseLoanRadio.setChecked(true);
        } else {
            this.activity.hasHouseLoanRadio.setChecked(false);
            this.activity.noHouseLoanRadio.setChecked(true);
        }
        if ("有".equals(this.activity.hasCar)) {
            this.activity.hasCarRadio.setChecked(true);
        } else {
            this.activity.hasCarRadio.setChecked(false);
            this.activity.noCarRadio.setChecked(true);
        }
        if ("有".equals(this.activity.hasCarLoan)) {
            this.activity.hasCarLoanRadio.setChecked(true);
        } else {
            this.activity.hasCarLoanRadio.setChecked(false);
            this.activity.noCarLoanRadio.setChecked(true);
        }
        if (this.activity.birthday != null) {
            // Only the time text is removed, so "1990-05-01 00:00:00" becomes "1990-05-01 " with
            // its trailing space kept. A value without that time is shown unchanged.
            String realBirthday = this.activity.birthday.replace("00:00:00", "");
            this.activity.birthView.setText(realBirthday);
        }
        this.activity.highestEduView.setText(this.activity.highestEdu);
        this.activity.schoolEdit.setText(this.activity.school);
        if (this.activity.eduStartDay != null) {
            String realEduStartDay = this.activity.eduStartDay.replace("00:00:00", "");
            this.activity.schoolYearView.setText(realEduStartDay);
        }
        this.activity.addressEdit.setText(this.activity.address);
        this.activity.phoneEdit.setText(this.activity.telephone);
        this.activity.showSavedPlaces();
        // auditStatus "3" locks the form: every input, plus the submit, avatar and code buttons,
        // is gathered in provinceNames and then made non-focusable, disabled and non-clickable.
        // authType must be non-null at this point.
        if (!this.activity.authType.equals("") && this.activity.authType.equals("3")) {
            this.activity.provinceNames.add(this.activity.submitBtn);
            this.activity.provinceNames.add(this.activity.changeHeadBtn);
            this.activity.provinceNames.add(this.activity.realNameEdit);
            this.activity.provinceNames.add(this.activity.identCodeEdit);
            this.activity.provinceNames.add(this.activity.mobileEdit);
            this.activity.provinceNames.add(this.activity.authCodeEdit);
            this.activity.provinceNames.add(this.activity.authCodeBtn);
            this.activity.provinceNames.add(this.activity.sexManRadio);
            this.activity.provinceNames.add(this.activity.sexWomanRadio);
            this.activity.provinceNames.add(this.activity.highestEduView);
            this.activity.provinceNames.add(this.activity.birthView);
            this.activity.provinceNames.add(this.activity.schoolEdit);
            this.activity.provinceNames.add(this.activity.schoolYearView);
            this.activity.provinceNames.add(this.activity.marriedRadio);
            this.activity.provinceNames.add(this.activity.unmarriedRadio);
            this.activity.provinceNames.add(this.activity.hasChildRadio);
            this.activity.provinceNames.add(this.activity.noChildRadio);
            this.activity.provinceNames.add(this.activity.hasCarRadio);
            this.activity.provinceNames.add(this.activity.noCarRadio);
            this.activity.provinceNames.add(this.activity.hasCarLoanRadio);
            this.activity.provinceNames.add(this.activity.noCarLoanRadio);
            this.activity.provinceNames.add(this.activity.hasHouseRadio);
            this.activity.provinceNames.add(this.activity.noHouseRadio);
            this.activity.provinceNames.add(this.activity.hasHouseLoanRadio);
            this.activity.provinceNames.add(this.activity.noHouseLoanRadio);
            this.activity.provinceNames.add(this.activity.nativeProvView);
            this.activity.provinceNames.add(this.activity.nativeCityView);
            this.activity.provinceNames.add(this.activity.registProvView);
            this.activity.provinceNames.add(this.activity.registCityView);
            this.activity.provinceNames.add(this.activity.addressEdit);
            this.activity.provinceNames.add(this.activity.phoneEdit);
            // mask digits 3..5 of the phone number
            this.activity.mobileEdit.setText(this.activity.cellPhone.substring(0, 3) + "****" + this.activity.cellPhone.substring(6));
            // The masking just above needs cellPhone to have at least 6 characters. For example,
            // "13812345678" becomes "138****45678", with four asterisks in place of three digits.
            // Each item is cast to View, so provinceNames must hold only views.
            for (Object item : this.activity.provinceNames) {
                ((View) item).setFocusableInTouchMode(false);
                ((View) item).setEnabled(false);
                ((View) item).setClickable(false);
            }
        }
    }

	@Override
	protected Object doInBackground(Object... arg0) {
		return queryPersonalInfo((String[]) arg0);
	}
	@Override
	protected void onPostExecute(Object result) {
		showPersonalInfo((String) result);
	}
    /**
     * The dialog is shown on the UI thread before the background request starts, and only
     * showPersonalInfo dismisses it, so it stays up for the whole request.
     */
    @Override
    protected void onPreExecute() {
    	super.onPreExecute();
    	this.activity.dialogHelper.show(this.activity.context);
    }

}
