/*
 * Shows a confirmation screen for bidding on a transferred debt and submits the bid. onCreate
 * copies the intent extras into fields. initViews then wires the buttons and either fills the
 * labels directly or starts LoadDebtDetailThread when no detail bean came in. Tapping the invest
 * button runs validateInput, hashes the trade password with AppConstants.token into
 * encryptedPassword, remembers the tapped view and calls submitBid. submitBid shows a loading
 * dialog, disables that view and starts SubmitAuctionThread with this activity, and isBidding
 * gates each new submission.
 */
package com.quanotix.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotix.invest.config.AppConstants;
import com.quanotix.invest.entity.SubmitBean;
import com.quanotix.invest.entity.TransDetailBean;
import com.quanotix.invest.util.Md5Digest;
import com.quanotix.invest.util.ViewUtil;
import com.quanotix.invest.view.LoadingDialog2;

/**
 * 确定参与竞拍Activity
 */
public class TransConfirmActivity extends Activity implements View.OnClickListener {
    /**
     * The activity itself, kept as the Context for toasts, the loading dialog and the ViewUtil
     * calls.
     */
    Context context = this;
    TransDetailBean detailBean;
    EditText bidEdit;
    private Button investButton;
    private ImageView creditGradeView;
    private TextView useMoneyView;
    private TextView basePriceView;
    private TextView titleView;
    private TextView initiatorView;
    private EditText passwordEdit;
    private TextView moneyView;
    private TextView debtSumView;
    private TextView highestPriceView;
    private LinearLayout passwordLayout;
    /**
     * Set in onClick just before submitBid, which disables it; submitBid dereferences it, so it
     * must be assigned before that call.
     */
    View clickedView;
    private String debtTitle;
    private String auctionerName;
    private String debtSumValue;
    private String highPriceValue;
    private String basePriceValue;
    protected boolean isInitialized;
    protected boolean isBidding;
    protected SubmitBean submitBean;
    String debtId;
    String encryptedPassword;
    /**
     * Handler built around this activity; how it handles messages is defined in
     * TransConfirmHandler.
     */
    Handler handler = new TransConfirmHandler(this);
    LoadingDialog2 loadingDialog;
    /**
     * When this is -1, initViews hides the password row.
     */
    private int auctionMode;
    final String tag = TransConfirmActivity.class.getSimpleName();

    private View findView(int viewId) {
        return findViewById(viewId);
    }

    /**
     * Starts a LoadDebtDetailThread bound to this activity; initViews calls this only when no
     * detail bean came in the intent.
     */
    final void loadDetail() {
        new LoadDebtDetailThread(this).start();
    }

    /**
     * 提交竞拍
     */
    private void submitBid() {
        // Skips the whole submission while isBidding is true. The dialog is anchored to the
        // password row, and the tapped button is disabled so repeat taps cannot start a second
        // SubmitAuctionThread.
        if (!isBidding) {
            loadingDialog = new LoadingDialog2(context, "竞拍中……");
            loadingDialog.show(passwordLayout);
            clickedView.setEnabled(false);
            new SubmitAuctionThread(this).start();
        }
    }

    private boolean validateInput() {
        boolean isValid;
        // Checks run in order, and the first failure shows its toast and returns false. The
        // base-price rule applies only while the highest bid is still below the base price.
        // Otherwise the bid must be at least the highest price, and an equal bid passes. Example:
        // base 1000, highest 0, bid 900 fails the base check. Base 1000, highest 1200, bid 1100
        // skips that check and fails the highest-price check, while bid 1200 goes on to the
        // password check.
        if (ViewUtil.isBlank(bidEdit)) {
            isValid = false;
            ViewUtil.showToast(context, "请输入竞拍金额 ");
        } else if (ViewUtil.getAmount(highestPriceView) < ViewUtil.getAmount(basePriceView)
                && ViewUtil.getAmountFromEdit(bidEdit) < ViewUtil.getAmount(basePriceView)) {
            isValid = false;
            ViewUtil.showToast(context, "竞拍金额小于竞拍底价");
        } else if (ViewUtil.getAmount(highestPriceView) > ViewUtil
                .getAmountFromEdit(bidEdit)) {
            isValid = false;
            ViewUtil.showToast(context, "竞拍金额小于已出最高价");
        } else if (ViewUtil.isBlank(passwordEdit)) {
            isValid = false;
            ViewUtil.showToast(context, "请输入交易密码");
        } else {
            isValid = true;
        }
        return isValid;
    }

    final void fillData() {


        try {
            // Without a detail bean the labels come from the plain intent strings, and neither the
            // credit logo nor the account amounts are loaded; with a bean both are set through
            // ViewUtil.
            if (detailBean == null) {

                titleView.setText(debtTitle);
                initiatorView.setText(auctionerName);
                debtSumView.setText(debtSumValue);
                basePriceView.setText(basePriceValue);
                highestPriceView.setText(highPriceValue);

            } else {


                titleView.setText(detailBean.getBorrowTitle());
                initiatorView.setText(detailBean.getUsername());
                ViewUtil.setCreditLogo(creditGradeView, detailBean.getCreditratingIco());
                ViewUtil.loadAccountAsync(context, moneyView,
                        useMoneyView);
                debtSumView.setText(detailBean.getDebtSum());
                basePriceView.setText(detailBean
                        .getAuctionBasePrice());
                highestPriceView.setText(detailBean
                        .getAuctionHighPrice());
            }
        } catch (Exception ex) {
            // Any exception while filling is logged and swallowed, so labels set before the
            // failure keep their new text and the rest keep whatever they showed before.
            Log.w("TransConfirmActivity",
                    "setText() ex = " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    protected void initViews() {

        findView(R.id.transconfirm_back_btn).setOnClickListener(this);
        findView(R.id.transconfirm_immed_invest_btn).setOnClickListener(
                this);
        findView(R.id.transconfirm_recharge_btn).setOnClickListener(this);

        // main
        titleView = (TextView) findView(R.id.transconfirm_title_tv);
        initiatorView = (TextView) findView(R.id.transconfirm_initiator_tv);
        creditGradeView = (ImageView) findView(R.id.transconfirm_credit_grede_img);
        // Starts hidden; only the bean branch of fillData passes it to ViewUtil.setCreditLogo.
        creditGradeView.setVisibility(View.INVISIBLE);
        moneyView = (TextView) findView(R.id.transconfirm_money_tv);
        useMoneyView = (TextView) findView(R.id.transconfirm_usemoney_tv);
        debtSumView = (TextView) findView(R.id.transconfirm_debtSum_tv);
        passwordLayout = (LinearLayout) findView(R.id.transconfirm_pwd_ly);
        if (auctionMode == -1) {
            passwordLayout.setVisibility(View.GONE);
        }
        bidEdit = (EditText) findView(R.id.transconfirm_change_edt);
        passwordEdit = (EditText) findView(R.id.transconfirm_password_edt);
        investButton = (Button) findView(R.id.transconfirm_immed_invest_btn);
        basePriceView = (TextView) findView(R.id.transconfirm_basePrice_tv);
        highestPriceView = (TextView) findView(R.id.transconfirm_auction_hightestPrice_tv);
        // Every view above must be bound first because fillData writes to them; onCreate has
        // already set detailBean by this point.
        if (detailBean == null) {
            loadDetail();
        } else {
            fillData();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.transconfirm_back_btn:
                finish();
                break;
            case R.id.transconfirm_recharge_btn:
                ViewUtil.showToast(context, "未开放");
                break;
            case R.id.transconfirm_immed_invest_btn: {
                if (validateInput()) {
                    clickedView = v;
                    // The hash input is the typed password with AppConstants.token appended, and
                    // the result is kept in encryptedPassword. clickedView is set first so
                    // submitBid can disable the button.
                    encryptedPassword = new Md5Digest().hash(ViewUtil
                            .getInputText(passwordEdit) + AppConstants.token);
                    submitBid();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.auction_confirm2);

        // Extras are read before initViews because initViews checks detailBean to choose between
        // loading and filling; with no extras every field stays null and the detail load starts.
        if (getIntent().getExtras() != null) {
            debtId = getIntent().getExtras().getString("debtId");
            debtTitle = getIntent().getExtras().getString("debtTitle");
            auctionerName = getIntent().getExtras().getString("auctionner");
            debtSumValue = getIntent().getExtras()
                    .getString("debtSum");
            highPriceValue = getIntent().getExtras().getString("hPrice");
            basePriceValue = getIntent().getExtras().getString("bPrice");
            detailBean = (TransDetailBean) getIntent().getExtras()
                    .getSerializable("bean");
        }

        initViews();
    }
}
