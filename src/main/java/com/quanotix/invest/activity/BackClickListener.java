/*
 * Closes the BackAccountStatisticsActivity it was created for whenever the view it is attached to
 * is clicked.
 */
package com.quanotix.invest.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BackAccountStatisticsActivity activity;

    BackClickListener(BackAccountStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
