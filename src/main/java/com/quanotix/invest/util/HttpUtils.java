/*
 * Sends form-encoded POST requests to the app server through one shared Apache HttpClient, then
 * turns the replies into strings, ints, beans or toasts. doPost does the transport for every
 * request. It returns the response body, or a code string ("-501", "-502", "503", "500") when the
 * request fails. The wrapper methods post an "auth" value that AuthHelper builds over the same
 * "info" text being sent, to baseUrl plus a path, and they differ in how they read the reply.
 * getActionResult and showServerError need an Activity context because they post toasts to its UI
 * thread.
 */
package com.quanotix.invest.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.auth.AuthHelper;
import com.quanotix.invest.config.ApiUrls;
import com.quanotix.invest.entity.SubmitBean;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils
{
  private static final String TAG = HttpUtils.class.getSimpleName();
  private static final String baseUrl = ApiUrls.appUrl;
  /**
   * Created lazily by getHttpClient and used for every request made by doPost.
   */
  private static HttpClient httpClient;

  /**
   * Returns the body for any HTTP status, because the status code is only logged. paramsKey and
   * paramsValue are paired by index, so a shorter paramsValue throws
   * ArrayIndexOutOfBoundsException, which the last catch turns into "500". The call blocks until
   * the reply arrives or a timeout from getHttpClient is reached.
   */
  public static String doPost(String[] paramsKey, String[] paramsValue, String path)
  {
    String str1;
    String str2 = "-501";
    try
    {
        // getHttpClient builds the shared client once and it is reused on every call.
        httpClient = getHttpClient();
        Log.i(TAG, "doPost() path = " + path);
        HttpPost postRequest = new HttpPost(path);
        ArrayList localArrayList = new ArrayList();
        // Adds one name/value pair per key. Once i reaches the key count, the form is encoded as
        // UTF-8 and sent, so zero keys posts an empty form.
        for (int i = 0; ; i++)
        {
            if (i >= paramsKey.length)
            {
                UrlEncodedFormEntity localUrlEncodedFormEntity = new UrlEncodedFormEntity(localArrayList, "UTF-8");
                postRequest.setEntity(localUrlEncodedFormEntity);
                HttpResponse localHttpResponse = httpClient.execute(postRequest);
                int j = localHttpResponse.getStatusLine().getStatusCode();
                Log.i(TAG, "responseCode = " + j);
                    str1 = EntityUtils.toString(localHttpResponse.getEntity(), "UTF-8");
                break;
            }
            localArrayList.add(new BasicNameValuePair(paramsKey[i], paramsValue[i]));
        }
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
        Log.w(TAG, "UnsupportedEncoding = " + localUnsupportedEncodingException.getMessage());
        localUnsupportedEncodingException.printStackTrace();
            str1 = str2;
        }
        catch (ClientProtocolException localClientProtocolException)
        {
            // ClientProtocolException is a subclass of IOException, so this catch has to stay
            // before the IOException one or it would never be reached.
            Log.w(TAG, "ClientProtocolException = " + localClientProtocolException.getMessage());
            localClientProtocolException.printStackTrace();
        str1 = "-502";
      }
      catch (IOException localIOException)
      {
          // Connect, pool and read timeouts are IOException subclasses, so they end here as "503",
          // the exact string that getActionResult and getSubmitBean test for.
          Log.w(TAG, "IOException = " + localIOException.getMessage());
          localIOException.printStackTrace();
        str1 = "503";
      }
      catch (Exception localException) {
          Log.w(TAG, "Exception =" + localException.getMessage());
          localException.printStackTrace();
        str1 = "500";
      }
    return str1;
  }

  /**
   * Expects {"provinceList":[{"regionName","regionId","cityList":[{"regionName","regionId"}]}]}.
   * Fills paramMap1 with province name to id and paramMap2 with city name to id, and returns each
   * province name mapped to its city names in order. Example: one province "A" (1) with cities "B"
   * (2) and "C" (3) gives paramMap1 {A=1}, paramMap2 {B=2, C=3} and result {A=[B, C]}. A repeated
   * name overwrites the earlier entry.
   */
  public static Map<String, List<String>> parseProvinces(String paramString, Map<String, Integer> paramMap1, Map<String, Integer> paramMap2)
  {
      Map localHashMap;
      try {
          JSONArray localJSONArray1 = new JSONObject(paramString).getJSONArray("provinceList");
          localHashMap = new HashMap();
          System.out.println("proList = " + localJSONArray1.length());
          for (int i = 0; ; i++)
          {
              if (i >= localJSONArray1.length())
                  break;
              JSONObject localJSONObject1 = localJSONArray1.getJSONObject(i);
              String str1 = localJSONObject1.getString("regionName");
              paramMap1.put(str1, localJSONObject1.getInt("regionId"));
              JSONArray localJSONArray2 = localJSONObject1.getJSONArray("cityList");
              ArrayList localArrayList = new ArrayList();
              for (int j = 0; ; j++) {
                  if (j >= localJSONArray2.length()) {
                      localHashMap.put(str1, localArrayList);
                      break;
                  }
                  JSONObject localJSONObject2 = localJSONArray2.getJSONObject(j);
                  String str2 = localJSONObject2.getString("regionName");
                  paramMap2.put(str2, localJSONObject2.getInt("regionId"));
                  localArrayList.add(str2);
              }
          }
      } catch (Exception localException) {
          System.out.print("HttpUtils.parsePro()");
          System.out.println("exception = " + localException.getMessage());
          localException.printStackTrace();
          // Any malformed entry makes the result null, but the pairs already put into paramMap1
          // and paramMap2 stay there.
          localHashMap = null;
      }
    return localHashMap;
  }

  /**
   * synchronized so that concurrent first calls build only one client.
   */
  public static synchronized HttpClient getHttpClient()
  {
      if (httpClient == null)
      {
          BasicHttpParams localBasicHttpParams = new BasicHttpParams();
          HttpProtocolParams.setVersion(localBasicHttpParams, HttpVersion.HTTP_1_1);
          HttpProtocolParams.setContentCharset(localBasicHttpParams, "UTF-8");
          HttpProtocolParams.setUseExpectContinue(localBasicHttpParams, true);
          HttpProtocolParams.setUserAgent(localBasicHttpParams, "Mozilla/5.0(Linux;U;Android 2.2.1;en-us;Nexus One Build.FRG83) AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
          // Limits in milliseconds: 5 s to get a pooled connection, 15 s to connect and 10 s of
          // socket inactivity while reading.
          ConnManagerParams.setTimeout(localBasicHttpParams, 5000L);
          HttpConnectionParams.setConnectionTimeout(localBasicHttpParams, 15000);
          HttpConnectionParams.setSoTimeout(localBasicHttpParams, 10000);
          SchemeRegistry localSchemeRegistry = new SchemeRegistry();
          // http on port 80 and https on 443 with the default SSL factory are the only schemes
          // registered.
          localSchemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
          localSchemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
          // ThreadSafeClientConnManager lets the single client serve requests from several threads
          // at once.
          ThreadSafeClientConnManager localThreadSafeClientConnManager = new ThreadSafeClientConnManager(localBasicHttpParams, localSchemeRegistry);
          httpClient = new DefaultHttpClient(localThreadSafeClientConnManager, localBasicHttpParams);
      }
      return httpClient;
  }

  /**
   * paramContext must be an Activity, because the toast is shown on its UI thread.
   */
  public static void showServerError(Context paramContext)
  {
      ((Activity)paramContext).runOnUiThread(new ServerErrorToast(paramContext));
  }

  /**
   * Single quotes become double quotes before signing, so auth is built over exactly the text that
   * is sent. Returns the server's "error" field as an int. Returns 333 when the result is not a
   * JSON object, which includes every failure code from doPost.
   */
  public static int submitInfo(Context paramContext, String path, String info)
  {
    String str1 = info.replace("'", "\"");
    String str2 = AuthHelper.buildAuthJson(paramContext, str1);
    int error = 0;
    String[] arrayOfKey = new String[2];
    arrayOfKey[0] = "auth";
    arrayOfKey[1] = "info";
    String[] arrayOfValue = new String[2];
    arrayOfValue[0] = str2;
    arrayOfValue[1] = str1;
    Log.i(TAG, "submitInfo() info =" + str1);
    String result = doPost(arrayOfKey, arrayOfValue, baseUrl + path);
    Log.i(TAG, "submitInfo() [" + path + "] 结果" + result);
    String errorStr;

    try {
        JSONObject jsonObj = new JSONObject(result);
        errorStr = jsonObj.getString("error");
        // org.json's getString also returns a number as text, so {"error":1} and {"error":"1"}
        // both give 1.
        error = Integer.parseInt(errorStr);
    } catch (JSONException localJSONException) {
        localJSONException.printStackTrace();
        Log.w(TAG, "submitInfo() ex = " + localJSONException.getMessage());
        error = 333;
    }
    return error;
  }

  /**
   * Sends the same request as submitInfo. "503" becomes error 2 with the timeout message and is
   * not parsed. Any other reply must be a JSON object with "error" and "msg"; otherwise, as with
   * "500" or "-502", null is returned, so callers must check for null.
   */
  public static SubmitBean getSubmitBean(Context paramContext, String path, String info)
  {
    String str1 = info.replace("'", "\"");
    String str2 = AuthHelper.buildAuthJson(paramContext, str1);
    String[] arrayOfKey = new String[2];
    arrayOfKey[0] = "auth";
    arrayOfKey[1] = "info";
    String[] arrayOfValue = new String[2];
    arrayOfValue[0] = str2;
    arrayOfValue[1] = str1;
    System.out.println("HttpUtils.submitInfo()info =" + str1);
    String str3 = doPost(arrayOfKey, arrayOfValue, baseUrl + path);
    System.out.println("HttpUtils.submitInfo()[" + path + "] 结果" + str3);
    SubmitBean localSubmitBean = new SubmitBean();
    try {
        if (str3.equals("503")) {
            localSubmitBean.setError(2);
            localSubmitBean.setMsg(paramContext.getString(R.string.connect_time_out));
        }  else {
            JSONObject localJSONObject = new JSONObject(str3);
            localSubmitBean.setError(CommonUtils.parseIntSafe(localJSONObject.getString("error")));
            localSubmitBean.setMsg(localJSONObject.getString("msg"));
        }
    } catch (JSONException localJSONException) {
        System.out.println("HttpUtils.getSubmitBean()ex = " + localJSONException.getMessage());
        localJSONException.printStackTrace();
        localSubmitBean = null;
    }
    return localSubmitBean;
  }

  /**
   * Unlike the other wrappers, info is sent and signed exactly as given, with no quote
   * replacement. Failure codes come back unchanged and no toast is shown.
   */
  public static String getActionResultNoShow(Context paramContext, String path, String info)
  {
    String token = AuthHelper.buildAuthJson(paramContext, info);
    String[] arrayOfKey = new String[2];
    arrayOfKey[0] = "auth";
    arrayOfKey[1] = "info";
    String[] arrayOfValue = new String[2];
    arrayOfValue[0] = token;
    arrayOfValue[1] = info;
    Log.d(TAG, "getActionResultNoShow() path =" + baseUrl + path);
    Log.d(TAG, "getActionResultNoShow() info =" + info);
    String result = doPost(arrayOfKey, arrayOfValue, baseUrl + path);
    Log.d(TAG, "getActionResultNoShow() [" + path + "] 结果" + result);
    return result;
  }

  /**
   * Always returns the raw reply. As side effects on paramContext's UI thread, "503" shows the
   * timeout toast, and "500" shows the server error toast. The server error toast also appears
   * when building the SafeJsonObject or reading its "error" throws.
   */
  public static String getActionResult(Context paramContext, String path, String info)
  {
    String str1 = info.replace("'", "\"");
    String str2 = AuthHelper.buildAuthJson(paramContext, str1);
    String[] arrayOfKey = new String[2];
    arrayOfKey[0] = "auth";
    arrayOfKey[1] = "info";
    String[] arrayOfValue = new String[2];
    arrayOfValue[0] = str2;
    arrayOfValue[1] = str1;
    String str3 = doPost(arrayOfKey, arrayOfValue, baseUrl + path);
    Log.d(TAG, "getActionResult() path =" + baseUrl + path);
    Log.d(TAG, "getActionResult() info =" + str1);
    Log.d(TAG, "getActionResult() [" + path + "] 结果" + str3);
    // paramContext must be an Activity for these casts.
    if (str3.equals("503"))
      ((Activity)paramContext).runOnUiThread(new ConnectTimeoutToast(paramContext));
    else if (str3.equals("500"))
      showServerError(paramContext);
    else {
      SafeJsonObject localSafeJsonObject;
      try {
        localSafeJsonObject = new SafeJsonObject(str3);
        if ((localSafeJsonObject != null) && (localSafeJsonObject.getInt("error") != -1))
          ((Activity)paramContext).runOnUiThread(new NoopRunnable());
      } catch (Exception localException) {
          Log.w(TAG, "getActionResult() ex = " + localException.getMessage());
          localException.printStackTrace();
          showServerError(paramContext);
      }
    }
    return str3;
  }

    /**
     * paramString1 is the path and paramString2 the info JSON, which is quote-converted and
     * signed. paramString3 goes in a third "str" field that is neither converted nor covered by
     * auth. Returns doPost's raw result.
     */
    public static String uploadImage(Context paramContext, String paramString1, String paramString2, String paramString3){
        String str1 = paramString2.replace("'","\"");
        String str2 = AuthHelper.buildAuthJson(paramContext,str1);
        String[] arrayOfKey = new String[3];
        arrayOfKey[0] = "auth";
        arrayOfKey[1] = "info";
        arrayOfKey[2] = "str";
        String[] arrayOfValue = new String[3];
        arrayOfValue[0] = str2;
        arrayOfValue[1] = str1;
        arrayOfValue[2] = paramString3;
        System.out.println("HttpUtils.upImg()info ="+str1);
        String str4 = doPost(arrayOfKey,arrayOfValue,baseUrl+paramString1);
        System.out.println("HttpUtils.upImg()[" + paramString1 + "] 结果" + str4);
        return str4;
    }
}
