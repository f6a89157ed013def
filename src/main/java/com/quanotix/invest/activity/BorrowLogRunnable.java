/*
 * Runnable that only writes an info log line when run, keeping the BorrowActivity it was given.
 */
package com.quanotix.invest.activity;

import android.util.Log;

class BorrowLogRunnable
    implements Runnable
{

    BorrowLogRunnable(BorrowActivity borrowactivity)
    {
        activity = borrowactivity;
    }

    public void run()
    {
        Log.i("BorrowActivity", "run() ");
    }

    final BorrowActivity activity;
}
