/*
 * Opens InvestDetailActivity for a tapped auction row after writing isPwd, borrowStatus and that
 * row's borrowId to preferences.
 */
package com.quanotix.invest.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.quanotix.invest.entity.AuctionInfo;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.PrefsUtils;

class TransferingItemClickListener implements AdapterView.OnItemClickListener {
    final TransferingCreditorRight activity;

    TransferingItemClickListener(TransferingCreditorRight activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is the list's header, not an auction.
        if (position < 1) {
            return;
        }
        PrefsUtils.putInt(activity.context, "isPwd", CommonUtils.parseIntSafe("1"));
        PrefsUtils.putString(activity.context, "borrowStatus", "2");
        // List positions are offset by one from auctionList, so position 3 reads index 2. The
        // preferences are written before the activity starts, and the intent carries no extras.
        PrefsUtils.putString(activity.context, "borrowId", ((AuctionInfo) activity.auctionList.get(position - 1)).getBorrowId());
        Intent intent = new Intent(activity.context, InvestDetailActivity.class);
        activity.context.startActivity(intent);
    }
}
