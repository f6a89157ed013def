/*
 * Lists auction records as numbered rows showing position, user name, auction time and price, and
 * reuses each view's TextViewHolder through the view tag. The showPrice flag, fixed when the
 * adapter is built, decides whether the fourth column shows each record's price or a "--"
 * placeholder.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.entity.AuctionRecordItem;

import java.util.List;

/**
 * 投资记录适配器
 * 
 */
public class InvestRecordAdapter extends BaseAdapter
{
    private List items;

    private Context context;

    private boolean showPrice;

    public InvestRecordAdapter(Context context, List items, boolean showPrice)
    {
        this.context = context;
        this.items = items;
        this.showPrice = showPrice;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the record itself, not its position.
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        TextViewHolder holder = null;
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_invest_record, null);
            holder = new TextViewHolder();
            holder.firstTv = (TextView) convertView
                    .findViewById(R.id.invest_record_number_tv);
            holder.secondTv = (TextView) convertView
                    .findViewById(R.id.invest_record_customer_tv);
            holder.thirdTv = (TextView) convertView
                    .findViewById(R.id.invest_record_date_tv);
            holder.fourthTv = (TextView) convertView
                    .findViewById(R.id.invest_record_money_tv);
            convertView.setTag(holder);
        }
        else
        {
            holder = (TextViewHolder) convertView.getTag();

        }
        // Row numbers start at 1: position 0 shows 1 and position 4 shows 5.
        holder.firstTv.setText(new StringBuilder(position + 1 + "").toString());
        // By their ids, thirdTv is the date column and secondTv the customer column, so they get
        // the auction time and the user name.
        holder.thirdTv.setText(((AuctionRecordItem) items.get(position))
                .getAuctionTime());
        holder.secondTv.setText(((AuctionRecordItem) items.get(position))
                .getUsername());
        // Both branches set the text, so a recycled row never keeps the price of the row it showed
        // before.
        if (showPrice)
        {
            holder.fourthTv.setText(((AuctionRecordItem) items.get(position))
                    .getAuctionPrice());
        }
        else
        {
            holder.fourthTv.setText("--");
        }
        return convertView;
    }

}
