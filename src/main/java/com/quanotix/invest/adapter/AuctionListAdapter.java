/*
 * Binds a list of AuctionInfo items to auction rows and sends both row buttons to its own onClick.
 * getView fills a recycled AuctionViewHolder2 and tags each button with that row's auction.
 * onClick reads the tag back into selectedAuction, then either shows a confirmation whose positive
 * button starts EndAuctionTask, or opens TransDetailActivity for the auction. selectedAuction is
 * the shared state: getView and onClick both overwrite it, and EndAuctionTask copies it when it is
 * constructed. handler carries the task's server message back to the UI as a toast.
 */
package com.quanotix.invest.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TransDetailActivity;
import com.quanotix.invest.entity.AuctionInfo;
import com.quanotix.invest.util.PrefsUtils;

import java.util.List;

// 招标适配器
public class AuctionListAdapter extends BaseAdapter implements View.OnClickListener {

	/**
	 * Holds the last row bound by getView until a click replaces it with the clicked button's tag;
	 * EndAuctionTask copies whatever it holds at the moment the task is built.
	 */
	AuctionInfo selectedAuction;

	private int currentPosition;

	private final String logTag = AuctionListAdapter.class.getSimpleName();
	/**
	 * Built together with the adapter, so it handles messages on the looper of the thread that
	 * creates the adapter; EndAuctionTask posts to it from its background thread.
	 */
	final Handler handler = new AuctionMessageHandler(this);

	Context context;

	/**
	 * Raw list whose elements getView casts to AuctionInfo; EndAuctionTask removes ended auctions
	 * from it directly before the adapter is notified.
	 */
	List auctions;

	public AuctionListAdapter(Context context, List items) {
		this.context = context;
		this.auctions = items;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view shows nothing instead of throwing.
		return auctions == null ? 0 : auctions.size();
	}

	@Override
	public Object getItem(int position) {
		return auctions.get(position);
	}

	@Override     
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AuctionViewHolder2 holder;
		// Views are inflated and looked up only for a new row; a recycled row already carries its
		// holder in its tag.
		if (convertView == null) {
			holder = new AuctionViewHolder2();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_assignmenting_creditor_right, null);
			holder.bidImageView = (ImageView) convertView.findViewById(R.id.borrow_examining_bid_img);
			holder.titleView = (TextView)convertView.findViewById(R.id.borrow_examining_title_tv);
			holder.amountView = (TextView)convertView.findViewById(R.id.borrow_examining_amount_tv);
			holder.interestView = (TextView)convertView.findViewById(R.id.borrow_examining_interest_tv);
			holder.limitView = (TextView)convertView.findViewById(R.id.loan_limit_tv);
			holder.deadLineView = (TextView)convertView.findViewById(R.id.debt_dead_line_tv);
			holder.paymentMethodView = (TextView)convertView.findViewById(R.id.debt_payment_method_tv);


			holder.debtSumView = (TextView)convertView.findViewById(R.id.debt_sum_tv);
			holder.bidderView = (TextView)convertView.findViewById(R.id.bidder_tv);//竞拍者姓名

			holder.highestAmountView = (TextView)convertView.findViewById(R.id.auction_highest_amont_tv);
			holder.basePriceView = (TextView)convertView.findViewById(R.id.auction_base_price_tv);
			holder.remainTimeView = (TextView)convertView.findViewById(R.id.the_time_remaing_tv);
			holder.knockdownButton= (Button)convertView.findViewById(R.id.knockdown_auction_btn);
			holder.lookOverButton= (Button)convertView.findViewById(R.id.look_over_auction_btn);
			convertView.setTag(holder);
		} else {
			holder = (AuctionViewHolder2) convertView.getTag();
		}
		
		currentPosition = position;
		// Each bind overwrites the shared selection with this row's item; position must be inside
		// the list or get throws.
		selectedAuction = (AuctionInfo) auctions.get(position);

		//设置控件值
		holder.titleView.setText(selectedAuction.getBorrowTitle());
		// Units are appended to the raw getter values, so a borrow sum of 10000 shows as 10000元
		// and a rate of 12 as 12%.
		holder.amountView.setText(selectedAuction.getBorrowSum()+"元");
		holder.interestView.setText((selectedAuction.getAnnualRate())+"%");
		holder.limitView.setText((selectedAuction.getBorrowLimit())+"个月");

		holder.deadLineView.setText((selectedAuction.getDebtDeadLine())+"个月");
		holder.debtSumView.setText(selectedAuction.getDebtSum()+"元");
		holder.highestAmountView.setText(selectedAuction.getAuctionHighestPrice()+"元");
		holder.basePriceView.setText(selectedAuction.getAuctionBasePrice()+"元");

		holder.paymentMethodView.setText(selectedAuction.getPaymentWay());

		holder.bidderView.setText(selectedAuction.getAuctionerName());

		holder.remainTimeView.setText(selectedAuction.getTimeRemaining());
		String borrowType=selectedAuction.getBorrowType();
		// borrowType must not be null, since equals is called on it; the values 1 to 5 each pick a
		// drawable, 2 and 4 share the same one, and any other value sets no background here.
		if(borrowType.equals("1")){
			holder.bidImageView.setBackgroundResource(R.drawable.bid_purge);
		}else if(borrowType.equals("2")){
			holder.bidImageView.setBackgroundResource(R.drawable.bid_second);
		}else if(borrowType.equals("3")){
			holder.bidImageView.setBackgroundResource(R.drawable.bid_credit);
		}else if(borrowType.equals("4")){
			holder.bidImageView.setBackgroundResource(R.drawable.bid_second);
		}
		else if(borrowType.equals("5")){
			holder.bidImageView.setBackgroundResource(R.drawable.bid_warrant);
		}
		

		// Tagging both buttons with the row's own auction lets onClick recover the right item even
		// though selectedAuction keeps changing as rows are bound.
		holder.knockdownButton.setTag(selectedAuction);
		holder.knockdownButton.setOnClickListener(this);
		holder.lookOverButton.setTag(selectedAuction);
		holder.lookOverButton.setOnClickListener(this);

		Log.i(logTag, "getView() " + position);
		
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The auction comes from the clicked button, because selectedAuction at this point holds
		// whichever row getView bound last.
		selectedAuction = (AuctionInfo) v.getTag();
		switch (v.getId()) {
		case R.id.knockdown_auction_btn:
			// The dialog asks whether to end bidding on the claim being transferred; only its
			// positive button starts EndAuctionTask.
			new AlertDialog.Builder(context)
			.setTitle("成交转让中的债权")
			.setMessage("您是否确定结束竞拍债权？")
			.setPositiveButton("确定",
					new AuctionConfirmListener(this)
			).setNegativeButton("取消",
					new AuctionCancelListener(this))
					.create().show();

			break;
		case R.id.look_over_auction_btn:
			Intent intent = new Intent(context, TransDetailActivity.class);

			intent.putExtra("debtId", selectedAuction.getDebtId());
			intent.putExtra("borrowId",selectedAuction.getBorrowId());
			// borrowId is passed as an extra and also stored in preferences under the same key
			// before the detail screen starts.
			PrefsUtils.putString(context, "borrowId", selectedAuction.getBorrowId());
			context.startActivity(intent);

			break;

		default:
			break;
		}
	}

}
