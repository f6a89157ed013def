/*
 * Lists fund records in item_fund_record rows. Each row shows the type, the handled, account,
 * usable, frozen and pending sums with a 元 suffix, the record time and the other party's name.
 * Each bind parses the record's account sum as a double and writes the formatted text back into
 * the record before showing it. A null list shows as empty.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.FundRecord;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 定义加载 资金记录 适配器
 */

public class FundRecordAdapter extends BaseAdapter
{
    /**
     * The pattern has no grouping, allows up to eleven fraction digits, drops trailing zeros and
     * ends with a literal space, so 1200.50 formats as "1200.5 ".
     */
    static DecimalFormat amountFormat = new DecimalFormat(
            "############.########### ");

    private Context context;

    private ArrayList records;

    public FundRecordAdapter(Context context, ArrayList list)
    {
        this.context = context;
        records = list;
    }

    @Override
    public int getCount()
    {
        return records != null ? records.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A holder is always created, but for a recycled view it is replaced by the one kept in
        // the tag.
        FundRecordViewHolder holder = new FundRecordViewHolder();
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_fund_record, null);
            holder.fundTypeView = (TextView) convertView
                    .findViewById(R.id.fund_type_tv);
            holder.operateSumView = (TextView) convertView
                    .findViewById(R.id.operate_sum_tv);
            holder.usableSumView = (TextView) convertView
                    .findViewById(R.id.useable_sum_tv);
            holder.freezeSumView = (TextView) convertView
                    .findViewById(R.id.freeze_sum_tv);
            holder.forPaySumView = (TextView) convertView
                    .findViewById(R.id.for_pay_sum_tv);
            holder.recordTimeView = (TextView) convertView
                    .findViewById(R.id.record_time_tv);
            holder.fundSumView = (TextView) convertView
                    .findViewById(R.id.fund_sum_tv);
            holder.tradeSideNameView = (TextView) convertView
                    .findViewById(R.id.trade_side_name_tv);
            convertView.setTag(holder);

        }
        else
        {
            holder = (FundRecordViewHolder) convertView.getTag();

        }
        FundRecord fundRecord = (FundRecord) records.get(position);
        // parseDouble throws on null or non-numeric text, so every record needs a numeric account
        // sum. Because the formatted text is stored back, a later bind parses "1200.5 " again;
        // parseDouble trims the space, so the value stays the same.
        double accontSum = Double.parseDouble(fundRecord.getAccountSum());
        fundRecord.setAccountSum(amountFormat.format(accontSum));

        holder.fundTypeView.setText(fundRecord.getFundMode());
        holder.operateSumView.setText(fundRecord.getHandleSum() + "元");
        holder.fundSumView.setText(fundRecord.getAccountSum() + "元");
        holder.usableSumView.setText(fundRecord.getUableSum() + "元");
        holder.freezeSumView.setText(fundRecord.getFreezeSum() + "元");
        holder.forPaySumView.setText(fundRecord.getForPaySum() + "元");
        holder.recordTimeView.setText(fundRecord.getRecordTime());
        holder.tradeSideNameView.setText(fundRecord.getOppName());

        return convertView;
    }
}
