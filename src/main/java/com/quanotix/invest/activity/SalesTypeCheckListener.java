/*
 * Keeps TransferMsgInputActivity.selectedMode in step with the sale-type radio group: the bright
 * button sets 1 and the dark button sets 2.
 */
package com.quanotix.invest.activity;

import android.widget.RadioGroup;

import com.quanotix.invest.R;

class SalesTypeCheckListener implements RadioGroup.OnCheckedChangeListener
{

    final TransferMsgInputActivity activity;

    SalesTypeCheckListener(TransferMsgInputActivity transfermsginputactivity)
    {
        activity = transfermsginputactivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Reads the group's current selection rather than checkedId; any other id, including -1
        // when the selection is cleared, leaves selectedMode unchanged.
        switch (group.getCheckedRadioButtonId())
        {
        case R.id.birght_sales_rbtn:
            activity.selectedMode = 1;
            break;
        case R.id.dark_sales_rbtn:
            activity.selectedMode = 2;
            break;
        default:
            break;
        }
    }
}
