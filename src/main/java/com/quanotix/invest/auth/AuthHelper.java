/*
 * Builds the JSON string that identifies and signs a request. buildAuthJson reads the stored user
 * id (-1 when none is stored), the app version, the device id and a timestamp. It has buildCrc
 * hash those values with the request body and AppConstants.signKey, then writes them out with
 * fixed fields such as loginType, os and domain. The same timestamp, device id and uid go into
 * both the hash and the JSON, so they match within one call. The static imei and appVersion fields
 * are overwritten on every call.
 */
package com.quanotix.invest.auth;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.quanotix.invest.config.AppConstants;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.Md5Signer;
import com.quanotix.invest.util.PrefsUtils;

public class AuthHelper {


	public static String domain = "www.lending-app.example";

	private static String imei;

	private static final String logTag = AuthHelper.class.getSimpleName();

	private static String appVersion;


	public static String buildAuthJson(Context context, String httpStr) {
		int userId = PrefsUtils.getInt(context, "id", -1);
		Log.w(logTag, "getAuthUser() userId= " + userId);
		System.err.println("IAuthen.getAuthUser() uid = " + userId);
		// A missing login is only logged; the JSON is still built and signed with uid -1.
		if (userId == -1) {
			Log.w(logTag, "getAuthUser() = 你还没有登录");
		}

		appVersion = CommonUtils.getVersion(context, true)+"";
		imei  = CommonUtils.getDeviceId(context);
		String brandInfo = "Product Model: " + Build.MODEL + "brand: " + Build.BRAND + "," +
				"SDK:" + Build.VERSION.SDK + "," + "release:" + Build.VERSION.RELEASE;

		String timeStamp = CommonUtils.currentTimeString();

		String crc = buildCrc(timeStamp, imei, userId + "", httpStr);
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("\"loginType\":\"1\"").append(",");
		sb.append("\"imei\":\"").append(imei).append("\",");
		sb.append("\"os\":\"Android os\"").append(",");
		sb.append("\"os_version\":\"").append(Build.VERSION.RELEASE).append("\",");
		sb.append("\"app_version\":\"").append(appVersion).append("\",");
		sb.append("\"source_id\":\"Yek_test\"").append(",");
		sb.append("\"ver\":\"0.9\"").append(",");
		sb.append("\"uid\":\"").append(userId).append("\",");
		sb.append("\"crc\":\"").append(crc).append("\",");
		sb.append("\"time_stamp\":\"").append(timeStamp).append("\",");
		sb.append("\"domain\":\"").append(domain).append("\",");
		sb.append("\"deviceType\":\"2\"");
		sb.append("}");
		return sb.toString();
	}

	public static String buildCellPhoneJson(String phoneNumber) {
		return "{\"cellPhone\":\"" + phoneNumber + "\"}";
	}


	/**
	 * 生成CRC
	 */
	private static String buildCrc(String timeStamp, String imei, String user_id,
								   String httpData) {
		StringBuilder sb1 = new StringBuilder();
		sb1.append(timeStamp);
		sb1.append(imei);
		sb1.append(user_id);
		// Inserts the 11 characters at positions 9 to 19 of the user id's MD5, so md5Sign must
		// return at least 20 characters; reordering these appends changes the resulting crc.
		sb1.append(Md5Signer.md5Sign(user_id).substring(9, 20));
		sb1.append(httpData);
		sb1.append(AppConstants.signKey);
		return Md5Signer.md5Sign(sb1.toString());
	}


}
