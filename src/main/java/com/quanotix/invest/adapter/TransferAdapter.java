/*
 * Shows TransBean transfer listings in item_transfer rows and opens TransConfirmActivity when a
 * row's auction image is tapped. getView reuses a TransferViewHolder kept in the row's tag, sets
 * the bid-type, auction-mode and debt-status visuals through ViewUtil, and fills the text fields.
 * The adapter itself is the click listener for every auction image. Each image carries its own
 * TransBean as its tag, so onClick finds the tapped item without relying on the shared selected
 * field.
 */
package com.quanotix.invest.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TransConfirmActivity;
import com.quanotix.invest.entity.TransBean;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;

import java.util.List;

public class TransferAdapter extends BaseAdapter implements View.OnClickListener{
	
	private Context context = null;
	/**
	 * Must not be null, because getCount calls size directly; every element must be a TransBean.
	 */
	private List items;	
	/**
	 * Scratch reference overwritten by each getView and onClick; it does not record which row the
	 * user chose.
	 */
	private TransBean selected;
	
	public TransferAdapter(Context context,List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the element itself, unlike getItemId, which returns the position.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferViewHolder holder = null;
		
		if (convertView == null) {
			holder = new TransferViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_transfer, null);
			
			holder.bidImg = (ImageView) convertView.findViewById(R.id.trans_bid_img);
			holder.interestTv = (TextView) convertView.findViewById(R.id.trans_interest_tv);
			holder.titleTv = (TextView) convertView.findViewById(R.id.trans_title_tv);
			
			holder.userTv = (TextView) convertView.findViewById(R.id.trans_user_tv);
			holder.modeTv = (TextView) convertView.findViewById(R.id.trans_mode_tv);
			
			holder.debtSumTv = (TextView)convertView.findViewById(R.id.trans_debtsum_tv);
			holder.basePriceTv = (TextView)convertView.findViewById(R.id.trans_base_price_tv);
			holder.auctionImg = (ImageView) convertView.findViewById(R.id.trans_auction_img);
			
			convertView.setTag(holder);
		}else {
			holder = (TransferViewHolder)convertView.getTag();
		}
		
		selected = (TransBean)items.get(position);
		ViewUtil.setBidTypeIcon(holder.bidImg, selected.getBorrowWay(), selected.getIsDayThe());
		
		// Optional fields are written only when non-empty, and cleared otherwise so a recycled row
		// does not keep the text from the item it showed before.
		if (!CommonUtils.isEmptyString(selected.getAnnualRate())) {
			holder.interestTv.setText(selected.getAnnualRate() + "%"); //年利率
		} else {
			holder.interestTv.setText("");
		}
		
		// The title is written without an emptiness check.
		holder.titleTv.setText(selected.getBorrowTitle()); //转让标题
		
		if (!CommonUtils.isEmptyString(selected.getAlienatorName())) {
			holder.userTv.setText(selected.getAlienatorName()); //转让人
		} else {
			holder.userTv.setText("");
		}
		
		ViewUtil.setAuctionType(holder.modeTv, selected.getAuctionMode());
		
		if (!CommonUtils.isEmptyString(selected.getDebtSum())) {
			holder.debtSumTv.setText(selected.getDebtSum() + "元"); //债权金额
		} else {
			holder.debtSumTv.setText("");
		}
		
		if (!CommonUtils.isEmptyString(selected.getAuctionBasePrice())) {
			// The base price is shown without a unit suffix, unlike the debt sum.
			holder.basePriceTv.setText(selected.getAuctionBasePrice()); //竞拍金额
		} else {
			holder.basePriceTv.setText("");
		}
		
		// The tag is reset on every bind, so a recycled image always refers to the item it now
		// shows.
		holder.auctionImg.setTag(selected);
		// One listener instance, this adapter, serves every row.
		holder.auctionImg.setOnClickListener(this);
		ViewUtil.setDebtStatusIcon(holder.auctionImg, selected.getDebtStatus());
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		Log.i("TransAdapter", "onClick() ");
		
		// The confirm screen opens only when requireLogin returns false; when it returns true,
		// nothing more happens here.
		boolean result = ViewUtil.requireLogin(context);
		if (!result) {
			// The item comes from the tapped view's tag, not from the row bound last.
			selected = (TransBean)v.getTag();
			Intent intent = new Intent(context, TransConfirmActivity.class);
			// The item's id is passed under the "debtId" extra.
			intent.putExtra("debtId", selected.getId());
			context.startActivity(intent);
		}
	}
	
}
