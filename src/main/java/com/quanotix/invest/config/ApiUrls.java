package com.quanotix.invest.config;

public class ApiUrls {
	
	// The app.server system property, when given, points the app at another server (tests: the stand-in).
	public static String baseUrl = System.getProperty("app.server", "http://www.lending-app.example/");
	
	public static String appUrl = baseUrl+"app/";

}
