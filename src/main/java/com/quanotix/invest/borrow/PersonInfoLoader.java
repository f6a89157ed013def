/*
 * Fetches the saved person record from queryPerson.do on a background thread and copies each field
 * into owner.personInfo and owner.pageStatus. On success it sets loaded3 and posts message 3,
 * which makes PersonInfoHandler reload and refill the form. Whatever happens, loaded is cleared
 * and the loading indicator is hidden.
 */
package com.quanotix.invest.borrow;

import android.util.Log;

import com.quanotix.invest.util.HttpUtils;
import com.quanotix.invest.util.SafeJsonObject;

class PersonInfoLoader extends Thread {
	PersonInfoLoader(BorrowPersonInfo owner) {
		super();
		this.owner = owner;
	}

	final BorrowPersonInfo owner;

	@Override
	public void run() {
		super.run();
		// 初始化服务端数据
		try {
			String result = HttpUtils.getActionResult(owner.context,
					"queryPerson.do", "{}");
			SafeJsonObject jsonObject = new SafeJsonObject(result);
			// Fields are read in order, so an exception on any key stops the copy, keeps the
			// fields already set and skips message 3.
			owner.pageStatus = (jsonObject.getString("auditStatus"));
			owner.personInfo.setRealName(jsonObject.getString("realName"));
			owner.personInfo.setIdNo(jsonObject.getString("idNo"));
			owner.personInfo.setCellPhone(jsonObject.getString("cellPhone"));
			owner.personInfo.setSex(jsonObject.getString("sex"));

			// Only the time text is removed: "1990-01-01 00:00:00" becomes "1990-01-01 " with its
			// trailing space.
			String birthday = jsonObject.getString("birthday").replace(
					"00:00:00", "");
			owner.personInfo.setBirthday(birthday);
			owner.personInfo.setHighestEdu(jsonObject.getString("highestEdu"));

			String eduStartDay = jsonObject.getString("eduStartDay").replace(
					"00:00:00", "");
			owner.personInfo.setEduStartDay(eduStartDay);
			owner.personInfo.setSchool(jsonObject.getString("school"));
			owner.personInfo.setMaritalStatus(jsonObject
					.getString("maritalStatus"));
			owner.personInfo.setHasChild(jsonObject.getString("hasChild"));
			owner.personInfo.setHasHourse(jsonObject.getString("hasHourse"));
			owner.personInfo.setHasHousrseLoan(jsonObject
					.getString("hasHousrseLoan"));
			owner.personInfo.setHasCar(jsonObject.getString("hasCar"));
			owner.personInfo.setHasCarLoan(jsonObject.getString("hasCarLoan"));
			owner.personInfo.setNativePlaceCity(jsonObject
					.getString("nativePlaceCity"));
			owner.personInfo.setNativePlacePro(jsonObject
					.getString("nativePlacePro"));
			owner.personInfo.setRegistedPlaceCity(jsonObject
					.getString("registedPlaceCity"));
			owner.personInfo.setRegistedPlacePro(jsonObject
					.getString("registedPlacePro"));
			owner.personInfo.setAddress(jsonObject.getString("address"));
			owner.personInfo.setTelephone(jsonObject.getString("telephone"));
			owner.personInfo.setPersonalHead(jsonObject
					.getString("personalHead"));
			// 审核状态
			owner.personInfo.setAuditStatus(jsonObject
					.getString("auditStatus"));
			// Set before message 3 is posted, so it is already true when the handler runs reload
			// and fillForm.
			owner.loaded3 = true;
			owner.handler20.sendEmptyMessage(3);
		} catch (Exception e) {
			Log.w("BorrowPersonInfo", "initData() ex = " + e.getMessage());
			e.printStackTrace();
		} finally {
			// Cleared on both success and failure, unlike loaded3, which is set only on success.
			owner.loaded = false;
		}
		owner.hideLoading();
	}
}
