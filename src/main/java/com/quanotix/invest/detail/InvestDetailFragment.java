package com.quanotix.invest.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quanotix.invest.activity.IntCallback;
import com.quanotix.invest.activity.InvestConfirmActivity;
import com.quanotix.invest.activity.InvestDetailActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.VoidCallback;
import com.quanotix.invest.entity.InvestDetailBean;
import com.quanotix.invest.entity.RemainTimeBean;
import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.PrefsUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;

/**
 * Bid detail section. load binds the views once and starts DetailLoadTask, and fillViews writes
 * the loaded bean into them. Also handles invest and follow clicks, and the host activity's
 * right-hand action and child results.
 */
public class InvestDetailFragment  extends BaseLoadingView implements View.OnClickListener, VoidCallback, IntCallback{
	
	/** 投资确认页面的请求码 */
	private static final int REQUEST_INVEST = 1;
	
	private final String tag="InvestDetail";
	String borrowId;
	protected Bitmap headBitmap = null;
	Context context;
	private View view ;
	private InvestDetailActivity activity;
	/** 标详情的默认信息,详情的借款对象*/
	InvestDetailBean detail;
	/** 剩余时间 */
	private RemainTimeBean remainTime;
	/** 标的状态 */
	private String borrowStatus;
	
	/** 立即投资 */
	private Button investBtn ;
	
	/** 关注借款按钮 */
	private Button followBorrowBtn ;
	
	/** 标描述信息 */
	private TextView descTv ;
	
	/** 关注人按钮 */
	private Button followPersonBtn ;
	
	/** 奖励金 */
	private TextView rewardTv ;
	
	/** 投资类型 */
	private ImageView bidTypeImg ;
	
	/** 借款者 */
	private TextView borrowUserTv ;
	
	/** 借款标题 */
	private TextView borrowTitleTv ;
	
	/**
	 * 借款 
	 */
	private TextView borrowTv ;
	
	/** 信用等级 */
	private ImageView creditImg ;
	
	/** vip标志 */
	private ImageView vipImg ;
	
	/** 利息 */
	private TextView interestTv ;
	
	/** 期限 */
	private TextView termTv ;
	
	/** 最低投资 */
	private TextView minInvestTv ;
	
	/** 限制投资 */
	private TextView maxInvestTv ;
	
	/** 投资次数 */
	private TextView investCountTv ;
	
	/** 浏览 */
	private TextView browseTv ;
	
	/** 还款 */
	private TextView repaymentTv ;
	
	/** 限时 */
	private TextView retimeTv ;
	
	/** 使用 */
	private TextView useTv ;
	
	/** 其余 */
	private TextView shortTv ;
	
	/** 进度条 */
	private ProgressBar progressBar ;
	
	/** 进度 */
	private TextView progressTv ;
	/** 借款对象 */
	private TextView publisherTv;
	/** 借款者头像 */
	ImageView initiatorImg;
	/** 借款者用户名 */
	private TextView initiatorNameTv ;
	/** 借款者的籍贯 */
	private TextView nativePlaceTv ;
	/** 借款者的地址*/
	private TextView liveTv ;
	/** 借款者的注册时间*/
	private TextView registerTimeTv ;
	/** 借款者的最后登录时间*/
	private TextView lastLoginTv ;
	
	protected SubmitBean submitBean;


	Handler handler23 = new DetailImageHandler(this);
	
	/**
	 * 支持传入的参数为：Activity
	 * @param context
	 */
	public InvestDetailFragment(Context context, View view) {
		this.context = context;
		this.view = view;
		// The context must be an InvestDetailActivity; any other context fails this cast.
		this.activity = (InvestDetailActivity) context;
		// Registers this object as the activity's right-hand action callback and child-result
		// callback.
		activity.setRightClickListener( (VoidCallback) this);
		activity.setResultListener((IntCallback) this	);
	}

	
	/**
	 * 内部私有：向view里面查找元素。
	 * @param view
	 * @param id
	 * @return
	 */
	private View findChild(View view,int id){
		return view.findViewById(id);
	}

	/**
	 * 
	 * @param action 如果是 0 表示关注借款，否则表示关注人。
	 */
	private void follow(final int action, final View view){
		// The clicked button is disabled before the request starts, so a second tap cannot send a
		// duplicate. The dialog is placed over maxInvestTv's parent, so load must have bound the
		// views first.
		final LoadingDialog2 loading = new LoadingDialog2(context,null);
		view.setEnabled(false);
		loading.show(this.maxInvestTv.getParent());
		
		new FollowThread(this, view, loading, action).start();
	}
	
	/**
	 * Precondition: load has bound every view and detail is non-null. Called on the UI thread
	 * from DetailLoadTask.
	 */
	final void fillViews(){
		Log.i(tag, "setText() getSmallestFlowUnit= "+detail.getSmallestFlowUnit());
		/** 投标信息 */
		if (CommonUtils.parseIntSafe(detail.getSmallestFlowUnit()) > 0) {//流转标
			this.findChild(view, R.id.detail_ly_default1).setVisibility(View.GONE);  //默认信息隐藏
			this.findChild(view, R.id.detail_ly_default2).setVisibility(View.GONE);

			this.findChild(view, R.id.detail_ly_subscrip1).setVisibility(View.VISIBLE); //认购信息显示
			this.findChild(view, R.id.detail_ly_subscrip2).setVisibility(View.VISIBLE);
			((TextView) this.findChild(view, R.id.detail_tv_remainNumber)).setText(detail.getRemainCirculationNumber());
			((TextView) this.findChild(view, R.id.detail_tv_smallUnit)).setText(detail.getSmallestFlowUnit() + "元");
		}

		// 投资类型
		ViewUtil.setBidTypeIcon(bidTypeImg, detail.getBorrowWay(), detail.getIsDayThe());
		// 信用等级
		ViewUtil.setCreditLogo(creditImg, detail.getCredit());
	    //利息
		interestTv.setText(detail.getAnnualRate());
		// 进度
		String schedules = detail.getSchedules();
		// Progress is set only when schedules is non-empty. For example, "45" shows "45%" and sets
		// progress 45.
		if( !CommonUtils.isEmptyString(schedules) ){
			progressTv.setText(schedules + "%");
			progressBar.setProgress(CommonUtils.parseIntSafe( schedules  ));
		}
		// The VIP icon appears only for status "2" after trimming. load hides it by default.
		if (detail.getVipStatus()!=null && detail.getVipStatus().trim().equals("2")) {
			vipImg.setVisibility(View.VISIBLE);
		}
		// 已赚
		descTv.setText(detail.getEarnAmount());
		// A borrowStatus stored in preferences overrides the one in the response. The response
		// value is used only when the stored one is empty, and goInvest later checks this same
		// status.
		borrowStatus = PrefsUtils.getString(context, "borrowStatus", "");
		if( borrowStatus.equals("")){
			borrowStatus = detail.getBorrowStatus();
		}
		Log.i("InvestDetail", "setText() borrowStatus = " + borrowStatus);
		ViewUtil.setBidButtonText( investBtn, borrowStatus );
		//借款对象
		publisherTv.setText(detail.getPublisher());
		// 短缺
		shortTv.setText(detail.getInvestAmount());
		// 期限
		ViewUtil.setPeriodText(detail.getIsDayThe(), detail.getDeadline(), this.termTv);
		
		// 还款方式
		ViewUtil.setRepayType( detail.getPaymentMode(), this.repaymentTv);
		// 奖励
		ViewUtil.setRewardText( detail.getExcitationType(), detail.getExcitationSum(), this.rewardTv);
		// 借款人
		this.borrowUserTv.setText(detail.getPublisher());
		// 借款标题
		this.borrowTitleTv.setText(detail.getBorrowTitle());
		// 最小投资
		this.minInvestTv.setText(detail.getMinTenderedSum());
		// 最大投资
		ViewUtil.setLimitText(this.maxInvestTv, detail.getMaxTenderedSum());
		

		// 借款
		borrowTv.setText(detail.getBorrowAmount());
		// 投资次数
		investCountTv.setText(detail.getInvestNum());
		
		//用途
		useTv.setText(detail.getPurpose());
		//浏览
		this.browseTv.setText(detail.getVisitors());
		//显示剩余时间
		refreshRemainTime();
	
		// 加载借款者头像
		loadHeadImage();
		// 借款者用户名
		initiatorNameTv.setText(detail.getUsername());
		
		// 籍贯
		if(!CommonUtils.isEmptyString( detail.getNativePlace())){
			// The native place is written only when non-empty, so otherwise the layout's text
			// stays.
			nativePlaceTv.setText(detail.getNativePlace());
		}
		// 住在哪里
		liveTv.setText(detail.getAddress());
		// 注册时间
		registerTimeTv.setText(detail.getCreateTime());
		// 最后登录时间
		lastLoginTv.setText(detail.getLastDate());
	}
	/**
	 * 显示剩余时间
	 */
	private void refreshRemainTime(){
		// The remaining-time bean is built once from detail, and later calls reuse it. Requires
		// detail to be loaded, since the log line reads it.
		if(remainTime == null && detail != null){
			remainTime = new RemainTimeBean(detail.getRemainTime());
		}
		retimeTv.setText(CommonUtils.formatDuration(remainTime.getSecond()));
		ViewUtil.startCountdown(remainTime, retimeTv);
		Log.d("InvestDetail", "setReTime() " + detail.getRemainTime());
	}
	/**
	 * 加载借款者头像
	 */
	private void  loadHeadImage(){
		new DetailHeadThread(this).start();
	}
	
	/**
	 * 进入投资确认页面
	 */
	private void goInvest(){
		Log.i("InvestDetail", "goInvest() borrowStatus = " + borrowStatus);
		// A true result from showStatusToast blocks opening the confirm page.
		if(!ViewUtil.showStatusToast( context, borrowStatus)){
			Intent intent = new Intent(context, InvestConfirmActivity.class);  
			Bundle bundle = new Bundle();
			// detail travels as a Serializable extra, so InvestDetailBean must stay Serializable.
			bundle.putSerializable("detail", detail);;
			intent.putExtras(bundle);
			// Started through the activity with REQUEST_INVEST; onSelected reloads the detail for
			// that code.
			activity.startActivityForResult(intent, REQUEST_INVEST);
		}
	}
	
		// 监听用户界面。
		@Override
		public void onClick(View v) {
			// The login check runs before any button. When requireLogin returns true, nothing else
			// happens.
			if(ViewUtil.requireLogin(this.context)){
				return ;
			}
			
			//处理按钮事件。
			switch (v.getId()) {
		
			/*
			 * 以下是投资信息部分。
			 */
			case R.id.details_immed_invest_btn://立即投资
				this.goInvest();
				break;
			case R.id.follow_borrow_btn://关注借款
				// Action 0 follows the bid and 1 follows the publisher. These match FollowThread's
				// type values.
				this.follow(0, v);
				break;
			case R.id.follow_person_btn://关注人
				this.follow(1, v);
				
				break;
				
			}
			
		}
		
		@Override
		public void onComplete() {
			// The activity's right-hand action opens the confirm page through the same status
			// check as the invest button.
			goInvest();
		}
		
		/**
		 * 子页面返回后，刷新剩余时间，投资返回时重新加载详情。
		 */
		@Override
		public void onSelected(final int requestCode) {
			Log.i(tag, "detailOnResume() ");
			refreshRemainTime();
			// RESULT_OK is set on every return from a child page, whatever the request code.
			activity.setResult(Activity.RESULT_OK); 
			if( requestCode == REQUEST_INVEST){
				// Only a return from the confirm page reloads the detail; fillViews then runs
				// again on the new bean.
				new DetailLoadTask(this).execute("");
			}
		}
		
		/**
		 * 外部加载该标详情的方法，由外部类的方法去调用。
		 */
		public void load() {
			Log.i(tag, "load() ");
			// Repeat calls only refresh the remaining time. Views are bound and a load is started
			// only while detail is null.
			if (remainTime !=null) {
				refreshRemainTime();
			}
			if (detail==null) {
				bindViews(view);
				
				/*
				 * 以下是投资信息部分。
				 */
				//立即投资
				investBtn = (Button) findChild(view,R.id.details_immed_invest_btn);
							
				investBtn.setOnClickListener(this);
				//关注借款按钮
				followBorrowBtn = (Button) findChild(view,R.id.follow_borrow_btn);
				
				followBorrowBtn.setOnClickListener(this);
				//标的信息描述 
				descTv = (TextView) findChild(view,R.id.invest_details_desc_tv);
				//关注人按钮
				followPersonBtn=(Button) findChild(view,R.id.follow_person_btn);
				followPersonBtn.setOnClickListener(this);
				//奖励金
				rewardTv = (TextView) findChild(view,R.id.invest_reward_tv);
				//投资类型
				bidTypeImg = (ImageView) findChild(view,R.id.details_bid_type_img);
				//借款者
				borrowUserTv = (TextView) findChild(view,R.id.invest_borrow_user_tv);
				//借款 
				borrowTv = (TextView) findChild(view,R.id.invest_borrow_tv);
				//信用等级
				creditImg = (ImageView) findChild(view,R.id.invest_credit_img);
				//vip
				vipImg = (ImageView) findChild(view,R.id.detail_vip_img);
				// Hidden until fillViews finds VIP status "2".
				vipImg.setVisibility(View.GONE);
				//利息
				interestTv = (TextView) findChild(view,R.id.invest_interest_tv);
				//期限
				termTv = (TextView) findChild(view,R.id.invest_term_tv);
				//最低投资
				minInvestTv = (TextView) findChild(view,R.id.invest_min_invest_tv);
				//限制投资
				maxInvestTv = (TextView) findChild(view,R.id.invest_max_invest_tv);
				//投资次数
				investCountTv= (TextView) findChild(view,R.id.invest_invest_count_tv);
				//浏览
				browseTv= (TextView) findChild(view,R.id.invest_browse_tv);
				//还款
				repaymentTv= (TextView) findChild(view,R.id.invest_method_of_repayment_tv);
				//使用
				useTv= (TextView) findChild(view,R.id.invest_use_tv);
				//限时
				retimeTv = (TextView) findChild(view,R.id.invest_retime_tv);
				//短缺
				shortTv = (TextView) findChild(view,R.id.invest_short_tv);
				//进度条
				progressBar= (ProgressBar) findChild(view,R.id.invest_prog_progBar);
				//进度 
				progressTv= (TextView) findChild(view,R.id.invest_prog_tv);
				/*
				 * 以下是信息列表部分。
				 */
				//借款发起人
				initiatorNameTv = (TextView) findChild(view,R.id.details_initiator_tv);
				
				// publisherTv and initiatorNameTv are the same view. fillViews writes the
				// publisher first and the username later, so the username is what stays shown.
				publisherTv  = (TextView) findChild(view,R.id.details_initiator_tv);
				
				//借款者头像
				initiatorImg = (ImageView) findChild(view,R.id.details_initiator_img);
				//籍贯
				nativePlaceTv = (TextView) findChild(view,R.id.details_native_space_tv);
				//居住地
				liveTv = (TextView) findChild(view,R.id.details_live_tv);
				//注册时间
				registerTimeTv = (TextView) findChild(view,R.id.details_register_time_tv);
				//最后一次登录时间
				lastLoginTv = (TextView) findChild(view,R.id.details_last_login_tv);
				
				borrowTitleTv = (TextView) this.findChild(view, R.id.detail_borrow_title);
	
				// loaded is true while a DetailLoadTask runs, so a second task is not started. The
				// task replaces detail at once, so later load calls skip this whole block.
				if ( detail==null && !loaded ) {
					new DetailLoadTask(this).execute("");
				}
			}
		}
		
	
}
