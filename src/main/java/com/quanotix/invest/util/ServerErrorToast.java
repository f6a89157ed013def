/*
 * Runnable that shows the internal server error toast; showServerError posts it to the activity's
 * UI thread.
 */
package com.quanotix.invest.util;

import android.content.Context;

import com.quanotix.invest.activity.R;

class ServerErrorToast implements Runnable
{
  private final Context context;

  ServerErrorToast(Context paramContext)
  {
    this.context = paramContext;
  }

  public void run()
  {
    ViewUtil.showToast(this.context, R.string.intern_serv_err);
  }
}
