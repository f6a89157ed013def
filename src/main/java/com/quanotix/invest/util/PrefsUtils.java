package com.quanotix.invest.util;

import android.content.Context;

/**
 * Every value lives in one private preferences file named "sharedName". Setters use commit, so
 * each one blocks until the file is written.
 */
public class PrefsUtils
{
  /**
   * Returns defaultValue when the key is missing or the read throws, for example when the stored
   * value has another type.
   */
  public static int getInt(Context context, String key, Integer defaultValue)
  {
    int i;
    try
    {
      // every key is read with MODE_PRIVATE
      i = context.getSharedPreferences("sharedName", Context.MODE_PRIVATE).getInt(key, defaultValue);
    } catch (Exception e) {
        i = defaultValue;
    }
    return i;
  }

  public static void removeKey(Context context, String key)
  {
    context.getSharedPreferences("sharedName", Context.MODE_PRIVATE).edit().remove(key).commit();
  }

  public static void putInt(Context context, String key, int value)
  {
      context.getSharedPreferences("sharedName", Context.MODE_PRIVATE).edit().putInt(key, value).commit();
  }

  public static void putString(Context context, String key, String value)
  {
    context.getSharedPreferences("sharedName", Context.MODE_PRIVATE).edit().putString(key, value).commit();
  }

  public static void putBoolean(Context context, String key, boolean value)
  {
    context.getSharedPreferences("sharedName", Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
  }

  /**
   * Returns defaultValue when the key is missing or the read throws, for example because of a type
   * mismatch.
   */
  public static String getString(Context context, String key, String defaultValue)
  {
    String str;
    try
    {
      str = context.getSharedPreferences("sharedName", Context.MODE_PRIVATE).getString(key, defaultValue);
    }
    catch (Exception e)
    {
      str = defaultValue;
    }
    return str;
  }

  /**
   * Returns defaultValue when the key is missing or the read throws, for example because of a type
   * mismatch.
   */
  public static boolean getBoolean(Context context, String key, boolean defaultValue)
  {
    boolean bool;
    try
    {
      bool = context.getSharedPreferences("sharedName", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }
    catch (Exception e)
    {
      bool = defaultValue;
    }
    return bool;
  }
}
