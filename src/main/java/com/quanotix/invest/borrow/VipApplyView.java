/*
 * Drives the VIP application screen: it shows the member's details, lets them pick a
 * customer-service agent, and submits an application guarded by a locally made four-digit captcha.
 * On first use, initViews creates an empty VIP and starts VipInfoLoader, which fills it and posts
 * message 0 so VipApplyHandler redraws and creates the first captcha. Later calls only redraw. A
 * submit must pass checkCaptcha before submitVip disables the button, shows a dialog and starts
 * VipApplySubmitter. vip stays null until initViews runs.
 */
package com.quanotix.invest.borrow;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.base.BaseLoadingView;
import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.entity.VIP;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.KefuPopup;
import com.quanotix.invest.view.LoadingDialog2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class VipApplyView extends BaseLoadingView implements View.OnClickListener {

    final String tag = VipApplyView.class.getSimpleName();
    protected int loadCount = 0;
    /**
     * No-argument Handler, bound to the looper of the thread that constructs this view.
     */
    Handler handler18 = new VipApplyHandler(this);

    Context context;
    private View rootView;

    SubmitBean submitBean;

    private LinearLayout topLayout;

    private TextView statusText;

    private TextView usernameText;

    private TextView realNameText;

    private TextView emailText;

    private TextView customServiceText;

    private EditText commentsEdit;

    private EditText authenCodeEdit;

    private Button authenCodeButton;

    private Button customServiceButton;

    /** 验证码 */
    private String captchaCode;

    BorrowDetailActivity activity;

    public VipApplyView(Context context, View rootView) {
        super();
        this.context = context;
        this.rootView = rootView;
        // Throws ClassCastException unless the context is a BorrowDetailActivity.
        this.activity = (BorrowDetailActivity) context;
    }

    private View findView(View view, int id) {
        return view.findViewById(id);
    }

    private void submitVip(View v) {

        // The comment is stored only when non-blank, so vip otherwise keeps any content it already
        // had.
        if (!ViewUtil.isBlank(commentsEdit)) {
            String comment = ViewUtil.getTrimmedText(commentsEdit);
            vip.setContent(comment);
        }
        // Disabled before the thread starts, so a second tap cannot send a duplicate request. The
        // button goes to the submitter for postSubmit.
        v.setEnabled(false);

        LoadingDialog2 loadingDialog = new LoadingDialog2(context, null);
        loadingDialog.show(topLayout.getParent());
        new VipApplySubmitter(this, v, loadingDialog).start();
    }

    /**
     * Copies vip into the labels, with loadCount counting each redraw. A null or empty kefuname
     * leaves the service label as it was.
     */
    final void updateVipInfo() {
        loadCount++;
        realNameText.setText(vip.getRealName());
        usernameText.setText(vip.getUsername());
        statusText.setText(vip.getVipStatus());
        if (null != vip.getKefuname() && !vip.getKefuname().equals("")) {
            customServiceText.setText(vip.getKefuname());
        }
        emailText.setText(vip.getEmail());
    }

    /**
     * Filled in place by VipInfoLoader on its own thread, after loadVipOrUpdate creates it.
     */
    VIP vip;

    private void loadVipOrUpdate() {
        if (null != vip) {
            updateVipInfo();
        } else {
            vip = new VIP();
            new VipInfoLoader(this).start();
        }
    }

    /**
     * Draws digits 0–8 until four distinct ones are collected, and TreeSet keeps them ascending.
     * The code is the 2nd, 1st, 4th and 3rd of them. For {2, 5, 6, 8} the list is [2, 5, 6, 8] and
     * captchaCode is "5286". The loop ends because nine values exist for four slots.
     */
    final void refreshCaptcha() {
        Random random = new Random();
        Set<Integer> numbers = new TreeSet<Integer>();
        while (numbers.size() < 4) {
            numbers.add(random.nextInt(9));
        }
        List<Integer> list = new ArrayList<Integer>();
        for (Integer num : numbers) {
            list.add(num);
        }
        captchaCode = "" + list.get(1) + list.get(0) + list.get(3)
                + list.get(2);
        authenCodeButton.setText(captchaCode);
    }

    private boolean checkCaptcha() {
        boolean passed = false;
        // Blank input gets its own toast. Otherwise the trimmed text must equal captchaCode
        // exactly.
        if (ViewUtil.isBlank(authenCodeEdit)) {
            ViewUtil.showToast(context, "请输入验证码");
        } else if (!ViewUtil.getTrimmedText(authenCodeEdit).equals(
                captchaCode)) {
            ViewUtil.showToast(context, "请输入正确的验证码");
        } else {
            passed = true;
        }
        return passed;
    }

    public void initViews() {
        statusText = (TextView) findView(rootView, R.id.applyvip_status_tv);
        usernameText = (TextView) findView(rootView, R.id.applyvip_username_tv);
        realNameText = (TextView) findView(rootView, R.id.applyvip_realname_tv);
        emailText = (TextView) findView(rootView, R.id.applyvip_email_tv);
        topLayout = (LinearLayout) findView(rootView, R.id.applyVip_top_ly);
        customServiceText = (TextView) findView(rootView,
                R.id.applyvip_custom_service_tv);
        customServiceButton = (Button) findView(rootView,
                R.id.applyvip_custom_service_btn);
        customServiceButton.setOnClickListener(this);

        findView(rootView, R.id.applyvip_sumbit_btn).setOnClickListener(this);
        commentsEdit = (EditText) findView(rootView,
                R.id.applyvip_comments_edt);
        authenCodeEdit = (EditText) findView(rootView,
                R.id.applyvip_authen_code_edt);
        authenCodeButton = (Button) findView(rootView,
                R.id.applyvip_authen_code_btn);
        authenCodeButton.setOnClickListener(this);

        bindViews(rootView);
        loadVipOrUpdate();
    }

    /**
     * Requires vip to exist. It stores the agent id, shows the name and issues a new captcha, so a
     * code typed before the change no longer matches.
     */
    public void setCustomService(String kfid, String serviceName) {
        vip.setKfid(kfid);
        customServiceText.setText(serviceName);
        refreshCaptcha();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.applyvip_custom_service_btn:
                KefuPopup kefuPopup = new KefuPopup(context, this);
                // Shifting up by the layout's height lays the popup over topLayout instead of
                // below it.
                kefuPopup.showAsDropDown(topLayout, 0,
                        -topLayout.getHeight());
                break;
            case R.id.applyvip_authen_code_btn:
                refreshCaptcha();
                break;
            case R.id.applyvip_sumbit_btn:
                if (checkCaptcha()) {
                    submitVip(v);
                }
                break;
            default:
                break;
        }
    }
}
