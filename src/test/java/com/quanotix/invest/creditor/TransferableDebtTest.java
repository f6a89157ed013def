/*
 * Drives investor1's list of creditor rights against the stub server to cover three cases: putting
 * a repaying investment up for auction, refusing a bad transfer form, and cancelling a debt
 * already in transfer. Each test opens the list through CreditorSteps.open and finds rows by the
 * loan title they show. It acts through a row's status button and then checks two things: what the
 * screen shows (toasts and row texts) and the "debts" records the server stored.
 */
package com.quanotix.invest.creditor;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.creditor.CreditorSteps.open;
import static com.quanotix.invest.AppTestSupport.pick;
import static com.quanotix.invest.creditor.CreditorSteps.rowWith;
import static com.quanotix.invest.creditor.CreditorSteps.rows;
import static com.quanotix.invest.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.CanAssignmentCreditorRight;
import com.quanotix.invest.activity.MainActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TransferMsgInputActivity;
import com.quanotix.invest.activity.group.TransActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TransferableDebtTest {

    /**
     * Fetched again before each test; the tests read its state to see what the app actually sent.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.server();
    }

    /** investor1's investment 106 in the repaying loan 季度周转借款 is on no sale yet: 9165.5 yuan still to come in. */
    private TransferMsgInputActivity transferForm(CanAssignmentCreditorRight screen) {
        // The row is found by its text, not its position, so the order of the list doesn't matter.
        View row = rowWith(screen, "季度周转借款");
        // A row offering 债权转让 is one not yet on sale; once it is in transfer, the same button
        // shows 撤销 instead (see the last test).
        assertTrue(texts(row).contains("债权转让"));
        row.findViewById(R.id.creditor_right_status_btn).performClick();
        // Fails unless the tap started the transfer form.
        return launchNext(TransferMsgInputActivity.class);
    }

    @Test
    public void putsARepayingInvestmentUpAndTheTransferTabShowsIt() {
        // The list screen for user 1, investor1, reached through the can_transfer_debt_tv entry.
        CanAssignmentCreditorRight screen = open(1, "investor1", R.id.can_transfer_debt_tv, CanAssignmentCreditorRight.class);
        String list = rows(screen);
        // The list is passed as the message so a failure shows every row; one loan must already be
        // in auction (竞拍中) and another must not be listed at all.
        assertTrue(list, list.contains("生意扩大经营") && list.contains("竞拍中") && !list.contains("个体店铺周转资金"));
        TransferMsgInputActivity form = transferForm(screen);
        // The form shows the 9165.5 yuan still to come in, the upper bound for the base price
        // checked in the next test.
        assertTrue(texts(root(form)).contains("9165.5元"));

        click(root(form), R.id.auction_limit_imgbtn);
        pick("3天");
        type(root(form), R.id.auction_base_price_edt, "8800");
        click(root(form), R.id.dark_sales_rbtn);
        type(root(form), R.id.transfer_debt_describle_edt, "急用资金，转让季度债权。");
        // Times are formatted to the minute in Shanghai time, the zone the row must show whatever
        // the machine's zone is.
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        minute.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai")); // the zone the app shows its other times in
        // Taken before the submit; together with after, it brackets the request, so a minute that
        // rolls over during the request still matches.
        String before = minute.format(new Date());
        TimeZone machine = TimeZone.getDefault();
        // The default zone is UTC only while the request runs, so a time the app formats in the
        // machine's zone would differ from the Shanghai minute checked below.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC")); // as on a machine set to UTC
        click(root(form), R.id.confirm_btn);
        waitForToast("债权转让申请成功");
        // Restored before anything else runs, so the UTC default does not leak into later
        // formatting or tests.
        TimeZone.setDefault(machine);
        String after = minute.format(new Date());
        CanAssignmentCreditorRight again = launchNext(CanAssignmentCreditorRight.class);
        String row = texts(rowWith(again, "季度周转借款"));
        // The row must show the auction state and the minute taken either before or after the
        // submit.
        assertTrue(row, row.contains("竞拍中") && (row.contains(before) || row.contains(after)));

        // The stored debt is found by the description typed into the form, which is unique to this
        // test.
        JSONObject debt = server.state.first("debts", "details", "急用资金，转让季度债权。");
        // Joined into one string so a failure shows every field at once: invest 106 by user 1,
        // base price 8800, 3 days from the 3天 pick, mode 2 from the chosen radio button, status 2,
        // and the full 9165.5.
        assertEquals("106 1 8800 3 2 2 9165.5", debt.optLong("investId") + " " + debt.optLong("alienatorId") + " "
                + debt.optInt("auctionBasePrice") + " " + debt.optInt("auctionDays") + " " + debt.optInt("auctionMode") + " "
                + debt.optInt("debtStatus") + " " + debt.optDouble("debtSum"));

        MainActivity main = AppTestSupport.mainScreen();
        // Index 2 of the main tab host is the transfer tab, whose activity is taken from the local
        // activity manager.
        main.getTabHost().setCurrentTab(2);
        TransActivity trans = (TransActivity) main.getLocalActivityManager().getCurrentActivity();
        // The tab loads its list asynchronously, so the test waits for an adapter with rows before
        // binding the first one.
        until("the debt in the transfer tab", () -> trans.adapter != null && trans.adapter.getCount() > 0);
        assertTrue(texts(trans.adapter.getView(0, null, trans.listView)).contains("季度周转借款"));
    }

    @Test
    public void refusesAFormWithoutPriceOrWithAPriceAboveTheDebt() {
        CanAssignmentCreditorRight screen = open(1, "investor1", R.id.can_transfer_debt_tv, CanAssignmentCreditorRight.class);
        TransferMsgInputActivity form = transferForm(screen);
        // The count of debts before the refused submits; the final assert proves none of them
        // reached the server.
        int debts = server.state.all("debts").size();

        type(root(form), R.id.transfer_debt_describle_edt, "转让说明");
        click(root(form), R.id.confirm_btn);
        // A description without a base price is refused.
        waitForToast("请正确填写信息");
        // 9500 is above the 9165.5 debt sum, so the form refuses it.
        type(root(form), R.id.auction_base_price_edt, "9500");
        click(root(form), R.id.confirm_btn);
        waitForToast("竞拍底价不能高于债权总额");
        // A zero price gets its own refusal, separate from the empty field.
        type(root(form), R.id.auction_base_price_edt, "0");
        click(root(form), R.id.confirm_btn);
        waitForToast("请输入正确的竞拍底价");
        assertEquals(debts, server.state.all("debts").size());
    }

    @Test
    public void cancelsADebtInTransferFromTheList() {
        CanAssignmentCreditorRight screen = open(1, "investor1", R.id.can_transfer_debt_tv, CanAssignmentCreditorRight.class);
        View row = rowWith(screen, "生意扩大经营");
        assertTrue(texts(row).contains("撤销"));
        row.findViewById(R.id.creditor_right_status_btn).performClick();
        // Cancelling asks for confirmation first, so the positive button of the latest dialog is
        // pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast("撤销成功");
        // The list reloads after the cancel; the test waits until the row offers 债权转让 again.
        until("the list again", () -> texts(rowWith(screen, "生意扩大经营")).contains("债权转让"));
        // Debt 1 must now be stored with status 5.
        assertEquals(5, server.state.get("debts", 1).optInt("debtStatus"));
    }
}
