/*
 * Drives the leave-message tab of the debt detail screen. On first load it binds the list, the
 * post button and the no-data view, then starts LeaveMessageLoadThread, whose result arrives
 * through handler31. The load thread and the handler both read and write loading, leaveMessages,
 * adapter and listView. Posting a message goes through a popup; on success the handler clears the
 * list and calls loadData again.
 */
package com.quanotix.invest.detail2;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TransDetailActivity;
import com.quanotix.invest.adapter.LeaveMessageAdapter;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.util.CommonUtils;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LeaveMsgPopup;

import java.util.ArrayList;

/**
 * 留言选项卡
 */
public class LeaveMessageTab extends BaseLoadingView implements View.OnClickListener {
    protected boolean loading;            //是否正在加载
    protected ArrayList leaveMessages;            //留言列表
    final String tag = LeaveMessageTab.class.getSimpleName();
    LeaveMessageAdapter adapter;
    ListView listView;//列表

    private Button leaveMsgButton;
    private View rootView;                //根视图
    Context context;                //上下文
    TransDetailActivity activity;
    private LeaveMessageTab self = this;
    private PopupWindow popupWindow;// 发布留言弹出对话框
    /**
     * This is created with the field initializers, so the Handler binds to the looper of the
     * thread that constructs the tab, and messages from the load thread run there.
     */
    public Handler handler31 = new LeaveMessageHandler(this);

    public LeaveMessageTab(View rootView, Context context) {
        this.rootView = rootView;
        this.context = context;
        // The context must be a TransDetailActivity, since its debtId selects the messages; any
        // other context fails this cast.
        this.activity = (TransDetailActivity) context;
    }

    /**
     * 初始化留言视图并加载留言，已有数据或正在加载时不处理
     */
    public void load() {
        Log.i(tag, "load() ");
        if (CommonUtils.isNotEmptyList(leaveMessages) || loading) {
            return;
        }
        listView = (ListView) rootView.findViewById(R.id.leave_msg_lv);
        leaveMsgButton = (Button) rootView.findViewById(R.id.leave_msg_btn);
        leaveMsgButton.setOnClickListener(this);
        // bindViews runs before noDataView is touched on the next line.
        bindViews(rootView);
        noDataView.setText("暂无留言");
        noDataView.setVisibility(View.GONE);
        loadData();
    }

    /**
     * 启动线程加载留言列表
     */
    public void loadData() {
        Log.i(tag, "loadData() ");
        // This method does no checks itself; the thread repeats the guard, so a call while a load
        // runs or while the list is filled does nothing.
        new LeaveMessageLoadThread(this).start();
    }

    @Override
    public void onClick(View view) {
        // When requireLogin returns true the click is dropped and no popup opens.
        if (ViewUtil.requireLogin(context)) {
            return;
        }
        switch (view.getId()) {
            case R.id.leave_msg_btn:
                popupWindow = new LeaveMsgPopup(context, self, activity.debtId);
                // A negative y offset equal to the anchor's height moves the popup from the
                // anchor's bottom edge up to its top, so it covers the list. Before the list is
                // measured its height is 0, so the root view is used as the anchor instead.
                if (listView.getMeasuredHeight() > 0) {
                    popupWindow.showAsDropDown(listView, 0, -listView.getMeasuredHeight());
                } else {
                    popupWindow.showAsDropDown(rootView, 0, -rootView.getMeasuredHeight());
                }
                break;
        }
    }

}
