/*
 * Shows the bid's leave-message list and opens a popup for writing a message. load binds the views
 * and starts LeaveMsgLoader only while messages is empty. That loader fills messages and signals
 * handler25, whose LeaveMsgHandler builds the adapter. The popup receives this fragment as its
 * listener along with borrowId.
 */
package com.quanotix.invest.detail;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.adapter.LeaveMessageAdapter;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LeaveMsgPopup;

import java.util.ArrayList;

/**
 * 标详情中的留言列表。
 */
public class LeaveMsgFragment extends BaseLoadingView implements View.OnClickListener{
	final String tag = LeaveMsgFragment.class.getSimpleName();
	Handler handler25 = new LeaveMsgHandler(this);

	
	private Button leaveBtn;
	ListView msgList;
	Context context;
	private View view;
	
	LeaveMessageAdapter adapter;
	protected ArrayList messages;
	/** 留言内容 */
	protected String content;
	/** 标的id, read from the preferences by LeaveMsgLoader before each request. */
	String borrowId;

	protected boolean loading;
	private PopupWindow popup;
	private LeaveMsgFragment listener = this;
	
	/**
	 * 没有留言数据时，绑定视图并加载留言。
	 */
	public void load( ){
		// Binding happens inside this check, so once messages fills, load does nothing and the
		// views bound on the first call stay in use.
		if( !CommonUtils.isNotEmptyList(messages)  ){
			msgList = (ListView) view.findViewById(R.id.leave_msg_lv);
			leaveBtn = (Button) view.findViewById(R.id.leave_msg_btn);
			leaveBtn.setOnClickListener(this);
			
			bindViews(view);
			noDataView.setText("暂无留言");
			// The no-data label is hidden while the request runs, and LeaveMsgHandler shows it
			// again if no messages arrive.
			this.hideNoData();

			this.loadData();
		}
	}
	/**
	 * 内部使用该方法访问网络。
	 */
	public void loadData(){
		Log.i(tag, "loadData() ");
		new LeaveMsgLoader(this).start();
	}
	/**
	 * Leaves view and context unset, so load and onClick need the two-argument constructor.
	 */
	public LeaveMsgFragment(){
		super();
	}
	public LeaveMsgFragment(View view,Context context ){
		super();
		this.view = view;
		this.context = context;

	}
	@Override
	public void onClick(View v) {
		if( ViewUtil.requireLogin(context) ){
			return ;
		}
		
		switch(v.getId()){
		case R.id.leave_msg_btn://留言 
			//点击按钮之后，Popup显示留言输入层。
			popup = new LeaveMsgPopup(context,listener,this.borrowId);
			Log.d(tag, "onClick() lv.height = "+msgList.getMeasuredHeight());
			// Before layout the list's measured height is 0, so the popup anchors to the whole
			// section view instead, and the negative y offset lifts it over the anchor's own area.
			if(msgList.getMeasuredHeight() > 0){
				popup.showAsDropDown(msgList, 0,  -msgList.getMeasuredHeight() );
			} else {
				popup.showAsDropDown(view,  0,  - view.getMeasuredHeight());
			}
			break;
		}
	}
	
	
}
