/*
 * Static helpers for filling beans from JSON by reflection, formatting times and durations,
 * reading device and package info, encoding and downloading bitmaps, looking up names in raw
 * resources, and parsing numbers leniently. isValueOne and parseIntSafe go through
 * parseDoubleSafe, and these methods, like the lookups and getBitmapFromUrl, first screen input
 * with isEmptyString. getCityName and getProvinceName reread and scan the whole raw text through
 * AppHelper.readRawResource on every call. Many failures are logged and turned into null, empty or
 * default results instead of being thrown.
 */
package com.quanotix.invest.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.util.Base64;

import app.numeric.NumberUtils;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.config.ApiUrls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

	private static final String TAG =CommonUtils.class.getSimpleName();
	/**
	 * Matches any run of dots, including the empty string.
	 */
	public static String DOT_PATTERN="\\.*";
	/**
	 * Matches a whole-string decimal with at most two fraction digits: "12", "12." and "12.34"
	 * match, while "12.345" and ".5" do not.
	 */
	public static String DECIMAL_PATTERN="^\\d+\\.{0,1}(\\d{1,2})?$";
	

	/***
	 * 将json对象中的数据封装到bean中 这个方法只能用于json结构只有一层的情况
	 */
	public static Object fillBeanFromJson(SafeJsonObject jobj, Object bean) {
		String k = null;
		if (jobj == null || bean == null) {
			AppConfig.e(TAG, "parseJsonInBean() json ="+ jobj+ " , bean= "+ bean);
			return null;
		}
		Class<?> clazz = bean.getClass();

		// 这个list用于保存已通过set方法赋值的属性名
		List<String> stringList = new ArrayList<String>();
		try {
			// 收集并调用bean中的set方法
			Method[] methods = clazz.getMethods();
			for (Method m : methods) {
				if (!m.getName().contains("set"))
					continue;

				k = m.getName().replace("set", "");
				// 首字母转为小写
				k = k.substring(0, 1).toLowerCase() + k.substring(1);
				// 此处假设json中的key的命名规则满足java bean的属性中命名规则
				m.invoke(bean, jobj.getString(k));
				stringList.add(k);
			}

			// 将json的字符串对应的值赋值给bean中多余的属性
			Field[] fields = clazz.getDeclaredFields();
			if (stringList.size() != fields.length) {
				for (Field f : fields) {
					k = f.getName();
					if (stringList.contains(k))
						continue;
					f.setAccessible(true);
					f.set(bean, jobj.getString(k));
				}
			}
		} catch (Exception ex) {
			AppConfig.e(TAG, "parseJsonInBean() 无效属性：" + k);
			AppConfig.e(TAG, "parseJsonInBean() ex = " + ex.getMessage());
			ex.printStackTrace();
		}
		return bean;
	}

	/***
	 * 返回当前时间 格式为yyyyMmdd+hhmmss 即年月日时分秒
	 */
	public static String currentTimeString() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		Date now = new Date();
		return formatter.format(now);
	}

	/**
	 * Splits seconds into 30-day months, days, hours, minutes and seconds, and months appear only
	 * once days exceed 30. Example: 3000000 s is 34 days, giving 1月4天 17时20分0秒.
	 */
	public static String formatDuration(long seconds) {
		long months = 0;
		long days = 0;
		days = seconds / (60 * 60 * 24);
		if (days > 30) {
			months = days / 30;
			days = days % 30;
		}
		long hours = 0;
		hours = (seconds % (60 * 60 * 24)) / (60 * 60);
		long minutes = 0;
		minutes = (seconds % (60 * 60)) / (60);
		long seconds2 = seconds % 60;
		if (months > 0)
			return months + "月" + days + "天 " + hours + "时" + minutes + "分"
					+ seconds2 + "秒";
		else if (days > 0)
			return days + "天 " + hours + "时" + minutes + "分" + seconds2 + "秒";
		else
			return hours + "时" + minutes + "分" + seconds2 + "秒";
	}

	/***
	 * 获取手机的唯一id IMEI
	 */
	public static String getDeviceId(Context ctx) {
		String id = null;
		
		TelephonyManager tm 
		= (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId can return null, and that null is passed on to the caller.
		id = tm.getDeviceId();
		
		return  id;
	}

	/**
	 * 获取版本号
	 * @return 当前应用的版本号
	 */
	public static String getVersion(Context context,boolean needVersionName) {
		String versionName = null;
		int verCode=0;
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			versionName = info.versionName;
			verCode = info.versionCode;
			AppConfig.i(TAG, "getVersion() versionName= "+ versionName+" verCode ="+verCode);
			if(needVersionName){
				return versionName;
			}else {
				return	verCode+"";
			}
		} catch (Exception ex) {
			AppConfig.e(TAG, "getVersion() ex = " + ex.getMessage());
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 将bitMap转换成base数据
	 */
	public static String bitmapToBase64(Bitmap bmp) {
		String base64 = null;
		byte[] bytes = null;

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// JPEG at quality 100 drops any alpha channel, and Base64.DEFAULT wraps its output, so the
		// text contains newlines.
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		bytes = bos.toByteArray();
		base64 = Base64.encodeToString(bytes, Base64.DEFAULT);

		return base64;
	}
	
	/***
	 * 时间戳  格式化
	 * @param tempString 时间搓
	 * @param formt 
String ex1="yyyyMMdd";
String ex2="yyyy-MM-dd"
String ex3="yyyy年MM月dd日"
	 */
	public static String formatTimestamp(String tempString,String formt) {

		SimpleDateFormat formatterDst=new SimpleDateFormat(formt);

		// tempString must be epoch milliseconds written as digits; other text throws
		// NumberFormatException to the caller. The date is rendered in the default time zone.
		long temp=Long.parseLong(tempString);
		

		Date sdate = new Date(temp);
		return formatterDst.format(sdate);
	}

	/**
	 * 输出流
	 */
	public static void copyStream(InputStream input, OutputStream output) {
		try {
			byte[] buffer = new byte[1024];
			int bytesRead = 0;
			while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1) {
				output.write(buffer, 0, bytesRead);
			}
		} catch (Exception ex) {
			System.out.println("Utils.CopyStream()" + "ex = " + ex.getMessage());
			ex.printStackTrace();
		}
	}

	
	/**
	 * 打印json 对象
	 */
	public static void printJson(JSONObject jobj, String tag) {
		AppConfig.i(tag, " Util.printJson()--------------------------------start");
		if (jobj == null) {
			AppConfig.e(tag, "printJson()" + "要打印的 JSONObject 为空");
			return;
		}

		Iterator iterator = jobj.keys();
		// The TreeSet sorts the "key == value" lines, so they are logged in alphabetical order.
		Set<String> set = new TreeSet<String>();
		try {
			while (iterator.hasNext()) {
				String key = iterator.next().toString();
				String value = jobj.getString(key);
				jobj.optJSONArray(key);
				jobj.optJSONArray(key);
				set.add(key + " == " + value);
			}
			for (String s : set) {
				AppConfig.i(tag, s);
			}
		} catch (JSONException ex) {
			System.out.println("Util.printJson() ex " + ex.getMessage());
			ex.printStackTrace();
		}
		AppConfig.i(tag, " printJson()================================end");
	}

	
	/***
	 * 判断传入的字符串是否为空
	 */
	public static boolean isEmptyString(String string) {
		// Spaces are removed before the empty check, so "   " counts as empty, and so does the
		// text "null" after trimming. A tab-only string does not, because only spaces are
		// stripped.
		if (string == null || "".equals(string.replace(" ", ""))|| "null".equals(string.trim())) {
			return true;
		}
		return false;
	}

	/***
	 * 判断传入的listObj是否有数据
	 */
	public static boolean isNotEmptyList(List<?> listObj) {
		if (listObj != null && listObj.size() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * 获取Apk信息
	 */
	public static String[] getApkInfo(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        String[] info = null;
        // Parses the archive file without installing it. Returns package name, version name and
        // version code as text, or null when the file cannot be parsed.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath,
                PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            pm.getApplicationLabel(packageInfo.applicationInfo).toString();
            
            info = new String[3];
            info[0] = packageInfo.packageName;
            info[1] = packageInfo.versionName;
            info[2] = String.valueOf(packageInfo.versionCode);
        }
        return info;
    }
	
	/**
	 * 获取城市名字
	 * @param c
	 * @param id
	 */
	public static String getCityName(Context c,String id){
		String cityName="";
	
		if(!isEmptyString(id)){
			// The raw text is read as comma-separated id:name pairs, with ids compared after
			// trimming. The name is returned as stored, and an unknown id gives an empty string.
			String result=AppHelper.readRawResource(c, R.raw.citys);
			
			String[] data=result.split(",");
			for(int i=0;i<data.length;i++){
				String[] temp=data[i].split(":");
				if(temp[0].trim().equals(id.trim())){
					cityName=temp[1];
					break;
				}
			}
			
			return cityName;
		}else{
			return "";
		}
		
	}
	
	/**
	 * 格式化日期
	 */
	public static String formatDate(String date){
		// Month and day are not zero-padded. date must be epoch milliseconds, and non-numeric text
		// throws NumberFormatException.
		SimpleDateFormat format=new SimpleDateFormat("yyyy-M-d");
		if(isEmptyString(date)){
			return "";
		}else{
			long l=Long.parseLong(date);
			return 	format.format(new Date(l));
		}
	
	}
	
	/****
	 * 获取JsonBean 静态类文件
	 */
	public static void printJsonBean(JSONObject jobj, String tag) {
		// Prints one private String field declaration per key, sorted by name, with the value as a
		// trailing comment. jobj must be non-null.
		AppConfig.i(tag, "printJsonBean() --------------------------start");

		Iterator<String> iterator = jobj.keys();
		Set<String> set = new TreeSet<String>();
		while (iterator.hasNext()) {
			String key = iterator.next().toString();
			try {
				String value = jobj.getString(key);
				set.add("private String " + key + "; //" + value + "\n");

			} catch (JSONException ex) {
				AppConfig.e(tag, "printJsonBean() ex = " + ex.getMessage());
				ex.printStackTrace();
			}
		}

		String msg = "";
		for (String s : set) {
			msg+=s;
		}
		System.out.println(msg);
		AppConfig.i(tag, "printJsonBean() ==============================end");
	}
	
	/**
	 * 从路径获取bitmap图像
	 */
	static public Bitmap getBitmapFromUrl(String path) {
		Bitmap bitmap = null;
		if (isEmptyString(path))
			return bitmap;
		
		HttpURLConnection conn = null;
		try {
			String http = "http";
			// A path not starting with "http" is treated as relative and prefixed with
			// ApiUrls.baseUrl. The check uses the trimmed path, and a path of four characters or
			// fewer is never prefixed.
			if (path.length() > http.length() 
					&& !path.trim().substring(0, http.length()).equals(http)) {
				path = ApiUrls.baseUrl + path;
			}

			URL url 
			= new URL(path);
			conn = (HttpURLConnection) url.openConnection();
			// 设置连接超时为3秒
			conn.setRequestMethod("GET");
			// Only the connect timeout is set; getResponseCode and getInputStream then perform the
			// request. A failing status makes getInputStream throw, so the method returns null.
			conn.setConnectTimeout(3000);
			int leng = conn.getContentLength();
			System.out.println("Util.getBitmap()" + "leng = " + leng);
			int code = conn.getResponseCode();
			System.out.println("Util.getBitmap()" + "path = " + path + " ,responseCode= " + code);
			InputStream is = conn.getInputStream();
			// decodeStream returns null for data that is not an image.
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			System.out.println("Util.getBitmap() IOException:" + e.toString());
			e.printStackTrace();
			bitmap = null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return bitmap;
	}
	/**
	 * 获取省份名字
	 * @param c
	 * @param id
	 */
	public static String getProvinceName(Context c,String id){
		// Unlike getCityName, an unknown id gives a single space here, while an empty id gives an
		// empty string.
		String provinceName=" ";
		if(!isEmptyString(id)){
			String result=AppHelper.readRawResource(c, R.raw.provins);
			String[] data=result.split(",");
			for(int i=0;i<data.length;i++){
				String[] temp=data[i].split(":");
				if(temp[0].trim().equals(id.trim())){
					provinceName=temp[1];
					break;
				}
			}
			return provinceName;
		}else{
			return "";
		}
	}
	
	/**
	 * 判断字符串是否为数值1
	 */
	public static boolean isValueOne(String str){
		// " 1 " counts as one after trimming. Any value that parseDoubleSafe rejects becomes 0 and
		// so gives false.
		if(!isEmptyString(str)&& parseIntSafe(str.trim())==1){
			return true;
		}else{
			return false;
		}
	}
	
	
	
	
	
	/***
	 * 把字符串转为double
	 */
	public static double parseDoubleSafe(String numStr){
		// Null, blank or literal "null" input (see isEmptyString) gives 0.
		if(isEmptyString(numStr)){
			return 0;
		}
		// Commas and spaces are removed first, so "1,234.5" becomes 1234.5. Anything NumberUtils.isNumeric rejects
		// yields 0.
		String cleaned = numStr.replace(",", "").replace(" ", "");
		if(!NumberUtils.isNumeric(cleaned)){
			return 0;
		}
	
		return Double.parseDouble(cleaned);
	}
	
	/**
	 * 把字符串转为int
	 */
	public static int parseIntSafe(String numStr){
		// The cast truncates toward zero, so -2.7 becomes -2. Values beyond the int range clamp to
		// Integer.MIN_VALUE or MAX_VALUE.
		return (int) parseDoubleSafe(numStr);
	}
	
	public static String  stripHtmlTags(String htmlStr) {  
		  
	        // 定义HTML标签的正则表达式  
	        String regex = "<.*?>";  
	        // The non-greedy match removes each tag on its own, so "<b>hi</b>" becomes "hi".
	        // Because . does not match line breaks, a tag that spans lines stays. htmlStr must not
	        // be null.
	        String strHtml = Pattern.compile(regex).matcher(htmlStr).replaceAll("");  
	        return strHtml;  
	}  
	

}
