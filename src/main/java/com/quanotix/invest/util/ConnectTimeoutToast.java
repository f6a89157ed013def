/*
 * Runnable that shows the connection timeout toast; getActionResult posts it to the UI thread when
 * doPost returns "503".
 */
package com.quanotix.invest.util;

import android.content.Context;

import com.quanotix.invest.activity.R;

class ConnectTimeoutToast implements Runnable
{
  private final Context context;

  ConnectTimeoutToast(Context paramContext)
  {
    this.context = paramContext;
  }

  public void run()
  {
    ViewUtil.showToast(this.context, R.string.connect_time_out);
  }
}
