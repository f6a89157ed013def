package com.quanotix.invest.config;

public class ApiUrls {
	
	public static String baseUrl = "http://www.lending-app.example/";
	
	public static String appUrl = baseUrl+"app/";

}
