/*
 * signKey ends the string AuthHelper hashes; specialBorrowWay makes LoadInitThread request borrow
 * way 3.
 */
package com.quanotix.invest.config;

public class AppConstants {

	public static boolean enabled = true;
	public static String token = "";


	/**
	 * 签名key
	 */
	public static String signKey = "YOUR_SIGN_KEY";
	
	// 特殊借款方式标识
	public static final Integer specialBorrowWay = 9;
}
