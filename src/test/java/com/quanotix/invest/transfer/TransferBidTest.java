/*
 * Tests bidding on debts offered for transfer. A user is signed in and the bid screen is opened,
 * either from a list row or directly with a debtId extra. bid then types a price and a trade
 * password, presses the bid button and waits for the app's toast. The server keeps bids and
 * balances, so later screens (a debt's auction records, the user's own bids, a reopened bid
 * screen) show their effect.
 */
package com.quanotix.invest.transfer;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launch;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.signIn;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.LoginActivity;
import com.quanotix.invest.activity.MyParticipationAuctionActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TransConfirmActivity;
import com.quanotix.invest.activity.TransDetailActivity;
import com.quanotix.invest.activity.group.TransActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TransferBidTest {

    @Before
    public void startServer() {
        AppTestSupport.server();
    }

    @Test
    public void aHigherBidIsRecordedAndFreezesTheMoney() {
        // transferTab opens the main screen on the transfer tab and waits for its first page.
        // signIn then acts as investor1 with uid 1.
        TransActivity trans = TransferSteps.transferTab();
        signIn(trans, 1, "investor1");
        // The list's fifth debt: investor2 sells part of a 门店扩张借款 investment, base price 6000, no bid yet.
        View row = TransferSteps.row(trans, 4);
        // TransferSteps.row adds one to the index for the list's pull header.
        assertTrue(texts(row).contains("6000"));
        // For a signed-in user the row's auction image opens the bid screen for that debt. A
        // visitor is sent to login instead, as the last case shows.
        row.findViewById(R.id.trans_auction_img).performClick();
        TransConfirmActivity confirm = launchNext(TransConfirmActivity.class);
        until("the debt", () -> text(confirm, R.id.transconfirm_basePrice_tv).equals("6000"));

        bid(confirm, "6100", "trade123", "竞拍成功");
        // investor1's usable 50000 less the frozen 6100 gives 43900, and the bid becomes the
        // highest price.
        until("the new highest price and balance", () -> text(confirm, R.id.transconfirm_auction_hightestPrice_tv).equals("6100")
                && text(confirm, R.id.transconfirm_usemoney_tv).equals("43900"));

        // Debt 5 of loan 101 with auction mode 1 is the same debt opened as a detail. Its tab 4
        // lists the auction records, which now hold the new bid.
        TransDetailActivity detail = TransferSteps.detail("5", "101", 1);
        TransferSteps.tab(detail, 4);
        View records = detail.findViewById(R.id.invest_record_lv);
        until("the auction record", () -> texts(records).contains("investor1") && texts(records).contains("6100"));

        // This screen lists the signed-in user's bids. Its adapter is read directly, with each row
        // rendered through getView.
        MyParticipationAuctionActivity myBids = launch(MyParticipationAuctionActivity.class, new Intent());
        until("my bids", () -> myBids.adapter != null);
        String bids = "";
        for (int i = 0; i < myBids.adapter.getCount(); i++) {
            // Rows are joined with a ---- line so the pattern's [^-]* can't cross into another
            // row: the loan title and 6100元 must sit in the same bid's row. (?s) lets the dot
            // match the line breaks in the texts.
            bids += texts(myBids.adapter.getView(i, null, myBids.listView)) + "----\n";
        }
        assertTrue(bids, bids.matches("(?s).*门店扩张借款[^-]*6100元.*"));
    }

    @Test
    public void anOutbidBidderGetsTheFrozenMoneyBack() {
        // Debt 3 (base 1450): investor1 (50000 yuan) bids 1500, then borrower1 (2000 yuan) bids 1600.
        TransConfirmActivity first = confirm(1, "investor1", "3");
        bid(first, "1500", "trade123", "竞拍成功");
        // 50000 less the 1500 bid leaves 48500 usable.
        until("investor1's frozen bid", () -> text(first, R.id.transconfirm_usemoney_tv).equals("48500"));
        TransConfirmActivity second = confirm(2, "borrower1", "3");
        bid(second, "1600", "trade456", "竞拍成功");
        // borrower1's 2000 less the 1600 bid leaves 400.
        until("borrower1's frozen bid", () -> text(second, R.id.transconfirm_usemoney_tv).equals("400"));

        // A fresh bid screen as investor1 reloads from the server. Being outbid unfreezes the
        // 1500, back to 50000, and the highest price is now borrower1's 1600.
        TransConfirmActivity again = confirm(1, "investor1", "3");
        until("investor1's money back", () -> text(again, R.id.transconfirm_usemoney_tv).equals("50000")
                && text(again, R.id.transconfirm_auction_hightestPrice_tv).equals("1600"));
    }

    @Test
    public void refusesALowBidAWrongPasswordAndTooLittleMoney() {
        // borrower1 has 2000 yuan; the sealed debt 2 stands at 2550.
        TransConfirmActivity confirm = confirm(2, "borrower1", "2");
        until("the debt", () -> text(confirm, R.id.transconfirm_auction_hightestPrice_tv).equals("2550"));

        // The refusals come on the same screen in turn. 2000 is below 2550, and an equal 2550 is
        // refused as well. 2600 with the wrong password is refused for the password before the
        // balance is looked at. The last bid, with the right password, meets the 2000 balance,
        // which falls short of 2600.
        bid(confirm, "2000", "trade456", "竞拍金额小于已出最高价");
        bid(confirm, "2550", "trade456", "竞拍金额必须高于当前最高竞拍金额");
        bid(confirm, "2600", "trade000", "交易密码错误");
        bid(confirm, "2600", "trade456", "可用余额不足");
        // None of the refused bids changes the highest price.
        assertEquals("2550", text(confirm, R.id.transconfirm_auction_hightestPrice_tv));
    }

    @Test
    public void sendsAVisitorToLogInBeforeBiddingOrFollowing() {
        // No signIn here, so the case acts as a visitor.
        TransActivity trans = TransferSteps.transferTab();
        View row = TransferSteps.row(trans, 0);
        row.findViewById(R.id.trans_auction_img).performClick();
        launchNext(LoginActivity.class);

        // Position 1 is the first debt, because the pull header takes position 0.
        trans.listView.performItemClick(row, 1, 1);
        TransDetailActivity detail = launchNext(TransDetailActivity.class);
        until("the debt", () -> texts(detail.findViewById(R.id.transdetail_borrow_title_tv)).contains("半月短期周转"));
        // For a visitor, both the immediate auction button and the follow button start the login
        // screen.
        detail.findViewById(R.id.transdetail_immed_auction_btn).performClick();
        launchNext(LoginActivity.class);
        detail.findViewById(R.id.transdetail_follow_person_btn).performClick();
        launchNext(LoginActivity.class);
    }

    /** The confirm screen for a debt as a signed-in user opens it, the debt loaded. */
    private static TransConfirmActivity confirm(long uid, String name, String debtId) {
        // Signing in on the application context needs no screen. Each call opens a fresh bid
        // screen, so its balance and highest price are read new from the server.
        signIn(RuntimeEnvironment.getApplication(), uid, name);
        Intent intent = new Intent();
        intent.putExtra("debtId", debtId);
        TransConfirmActivity confirm = launch(TransConfirmActivity.class, intent);
        // An empty base price means the debt hasn't loaded yet.
        until("the debt", () -> !text(confirm, R.id.transconfirm_basePrice_tv).isEmpty());
        return confirm;
    }

    private static void bid(TransConfirmActivity confirm, String price, String password, String answer) {
        // Clearing the toast record means showedToast only matches a toast from this bid. Without
        // it, a repeated answer, such as two successful bids in one case, would be satisfied by
        // the earlier toast.
        ShadowToast.reset();
        type(root(confirm), R.id.transconfirm_change_edt, price);
        type(root(confirm), R.id.transconfirm_password_edt, password);
        click(root(confirm), R.id.transconfirm_immed_invest_btn);
        // The app's success toast ends with a space ("竞拍成功 ").
        until("the toast " + answer, () -> ShadowToast.showedToast(answer) || ShadowToast.showedToast(answer + " "));
    }

    private static String text(TransConfirmActivity confirm, int id) {
        return ((TextView) confirm.findViewById(id)).getText().toString();
    }
}
