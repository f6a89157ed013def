package com.quanotix.invest.util;

import android.content.Context;

/**
 * Every value lives in one private preferences file named "sharedName". Setters use commit, so
 * each one blocks until the file is written.
 */
public class PrefsUtils
{
  /**
   * Returns paramInteger when the key is missing or the read throws, for example when the stored
   * value has another type.
   */
  public static int getInt2(Context paramContext, String paramString, Integer paramInteger)
  {
    int i;
    try
    {
      // every key is read with MODE_PRIVATE
      i = paramContext.getSharedPreferences("sharedName", Context.MODE_PRIVATE).getInt(paramString, paramInteger);
    } catch (Exception localException) {
        i = paramInteger;
    }
    return i;
  }

  public static void removeKey(Context paramContext, String paramString)
  {
    paramContext.getSharedPreferences("sharedName", Context.MODE_PRIVATE).edit().remove(paramString).commit();
  }

  public static void putInt2(Context paramContext, String paramString, int paramInt)
  {
      paramContext.getSharedPreferences("sharedName", Context.MODE_PRIVATE).edit().putInt(paramString, paramInt).commit();
  }

  public static void putString2(Context paramContext, String paramString1, String paramString2)
  {
    if (paramString1.equals("uid")) {
    }
    paramContext.getSharedPreferences("sharedName", Context.MODE_PRIVATE).edit().putString(paramString1, paramString2).commit();
  }

  public static void putBoolean2(Context paramContext, String paramString, boolean paramBoolean)
  {
    paramContext.getSharedPreferences("sharedName", Context.MODE_PRIVATE).edit().putBoolean(paramString, paramBoolean).commit();
  }

  /**
   * Returns paramString2 when the key is missing or the read throws, for example because of a type
   * mismatch.
   */
  public static String getString2(Context paramContext, String paramString1, String paramString2)
  {
    String str;
    try
    {
      str = paramContext.getSharedPreferences("sharedName", Context.MODE_PRIVATE).getString(paramString1, paramString2);
    }
    catch (Exception localException)
    {
      str = paramString2;
    }
    return str;
  }

  /**
   * Returns paramBoolean when the key is missing or the read throws, for example because of a type
   * mismatch.
   */
  public static boolean getBoolean2(Context paramContext, String paramString, boolean paramBoolean)
  {
    boolean bool;
    try
    {
      bool = paramContext.getSharedPreferences("sharedName", Context.MODE_PRIVATE).getBoolean(paramString, paramBoolean);
    }
    catch (Exception localException)
    {
      bool = paramBoolean;
    }
    return bool;
  }
}
