/*
 * Static Android helpers grouped around images, text input, navigation and connectivity.
 * loadScaledBitmap decodes a file at a reduced sample size, then passes the result to scaleBitmap
 * for an exact resize. The two shorter startActivity overloads funnel into the five-argument form,
 * and the rest are independent checks and conversions. No method here reads or writes state shared
 * between calls.
 */
package com.quanotix.invest.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Random;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Android APP 帮助工具
 */
public class AppHelper {
	
	private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	private static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * 缩放Bitmap
	 * @param bmp 原始图片
	 * @param newWidth 新的宽度
	 * @param newHeight 新的高度
	 * @return Bitmap
	 */
	public static Bitmap scaleBitmap(Bitmap bmp, float newWidth, float newHeight) {
		// A null input passes straight through as null, so loadScaledBitmap can hand over a failed
		// decode without checking it first.
		if (bmp == null)
			return null;

		int width = bmp.getWidth();

		int height = bmp.getHeight();

		Matrix matrix = new Matrix();

		// Each axis is scaled on its own, so the aspect ratio is not kept: 200x100 to 100x100
		// gives factors 0.5 and 1.0.
		float scaleWidth = ((float) newWidth) / width;

		float scaleHeight = ((float) newHeight) / height;

		matrix.postScale(scaleWidth, scaleHeight);

		// The last argument turns on bilinear filtering for the transformed pixels.
		return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
	}

	/**
	 * Decodes in two passes: the first reads only the image size, and the second decodes at a
	 * sample size taken from the area ratio; scaleBitmap then sets the exact size. A non-positive
	 * width or height skips sampling and scaling and decodes at full size. The result is null for
	 * an empty path or a missing file.
	 */
	public static Bitmap loadScaledBitmap(String path, int reqWidth, int reqHeight) {
		Bitmap bitmap = null;
		File imageFile = AppHelper.isEmpty(path) ? null : new File(path);
		if (!AppHelper.isEmpty(path) && imageFile.exists()) {
			BitmapFactory.Options ops = null;
			if (reqWidth > 0 && reqHeight > 0) {
				ops = new BitmapFactory.Options();
				ops.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, ops);
				// The sample size is the truncated square root of the area ratio, so a 4000x3000
				// image for 1000x750 gives sqrt(16) = 4; the decoder treats a value below 1 as 1.
				ops.inSampleSize = (int) Math.sqrt((double) (ops.outWidth * ops.outHeight)
						/ (double) (reqWidth * reqHeight));
				ops.inJustDecodeBounds = false;
				ops.inInputShareable = true;
				ops.inPurgeable = true;
			}
			try {
				bitmap = BitmapFactory.decodeFile(path, ops);
				if (reqWidth > 0 && reqHeight > 0)
					bitmap = scaleBitmap(bitmap, reqWidth, reqHeight);
			} catch (OutOfMemoryError e) {
				// Out-of-memory is swallowed, and bitmap keeps its last value: null if the decode
				// failed, the unscaled image if only scaling failed.
				e.printStackTrace();
			}
		}
		return bitmap;
	}
	
	/**
	 * Builds four distinct digits, each 0 to 8 because nextInt(9) excludes 9. The TreeSet drops
	 * repeats and iterates in ascending order, so draws 7, 2, 7, 5, 0 give "0257".
	 */
	public static String generateRandomCode() {
		Random random = new Random();
		TreeSet<Integer> set = new TreeSet<Integer>();
		while (set.size() < 4) {
			int i = random.nextInt(9);
			set.add(i);
		}

		String result = "";
		for (Integer i : set) {
			result = result + i;
		}
		return result;
	}
	
	/**
	 * Joins lines with no separator, so line breaks are lost, and trims the total. On a read error
	 * it shows a toast and returns whatever was read so far.
	 */
	public static String readRawResource(Context c,int resource){
		String result=new String();
		BufferedReader reader=null;
		try {
			InputStream inputStream=c.getResources().openRawResource(resource);
			InputStreamReader inputStreamReader=new InputStreamReader(inputStream);
			reader=new BufferedReader(inputStreamReader);
			String tlin=null;
			while((tlin=reader.readLine())!=null){
				result+=tlin;
			}
		} catch (IOException e) {
			Toast.makeText(c, "解析本地数据出错", Toast.LENGTH_SHORT).show();
			e.printStackTrace();
		} finally {
			if (reader!=null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result.trim();
	}

	/**
	 * Uses no extras and no clear-top flag.
	 */
	public static void startActivity(Context context, Class<?> clazz, int requestCode) {
		startActivity(context, clazz, requestCode, null);
	}

	public static void startActivity(Context context, Class<?> clazz, int requestCode, Bundle bundle) {
		startActivity(context, clazz, requestCode, bundle, false);
	}

	/**
	 * 跳转页面
	 * @param clazz 要启动的界面类
	 * @param requestCode 想要收到的返回标识
	 * @param bundle 参数包
	 * @param clear 是否设置 FLAG_ACTIVITY_CLEAR_TOP
	 */
	public static void startActivity(Context context, Class<?> clazz, int requestCode, Bundle bundle, boolean clear) {
		Intent intent = new Intent();
		intent.setClass(context, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// The cast requires an Activity context, because only Activity has startActivityForResult;
		// any other Context throws ClassCastException here.
		Activity activity = (Activity) context;
		if (clear) {
			// setFlags replaces any earlier flags. With clear-top, if the target already runs in
			// the task, the activities above it are finished.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		}
		activity.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * 检查网络是否连接状态
	 */
	public static boolean isNetworkConnected(Context context) {
		// Falls back to the application context's service when the given context yields none.
		// Returns true as soon as any network reports CONNECTED, and false otherwise.
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		if (cm == null)
			cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm == null) {
			return Boolean.FALSE;
		} else {
			NetworkInfo[] allNetworkInfo = cm.getAllNetworkInfo();
			if (allNetworkInfo == null)
				return Boolean.FALSE;
			for (NetworkInfo networkInfo : allNetworkInfo) {
				if (networkInfo.getState() == NetworkInfo.State.CONNECTED)
					return Boolean.TRUE;
			}
			return Boolean.FALSE;
		}
	}

	/**
	 * 判断是否为有效的手机号码
	 * @param mobiles 手机号码字符串
	 */
	public static boolean isMobileNumber(String mobiles) {
		// 13x、15x（154 除外）、180 及 185-189 开头的 11 位号码
		String telRegex = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";

		// The pattern is compiled on every call, and matches() must cover the whole string.
		// mobiles must not be null, since the matcher throws on null.
		Pattern pattern = Pattern.compile(telRegex);
		Matcher matcher = pattern.matcher(mobiles);
		return matcher.matches();
	}
	
	/**
	 * 判断是否为空
	 * @param value 字符串
	 */
	public static boolean isEmpty(String value) {
		// Only null and the zero-length string count as empty; a string of spaces does not, unlike
		// CommonUtils.isEmptyString.
		if (value == null || "".equals(value))
			return true;
		return false;
	}

	/**
	 * Escapes a value as JSON string content. A single quote is written as a unicode escape, as the
	 * senders in HttpUtils turn single quotes into double ones. A null value stays null.
	 */
	public static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20 || c == '\'') {
				// %04x writes lowercase hex padded to four digits.
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
