/*
 * Covers borrower1 repaying instalments of filled loans and what the investors receive, checked
 * against balances in server.state. plan opens the list of successful loans, checks how many there
 * are, taps one by title and waits for its periods. pay taps a period's pay button and goes
 * through the repay-mode screen, making a recharge detour and coming back, to reach the password
 * screen. submit types a password, clicks repay and waits for the expected toast. The refusal test
 * pays the second period, whose first period is already paid.
 */
package com.quanotix.invest.manage;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.manage.ManageSteps.count;
import static com.quanotix.invest.manage.ManageSteps.entry;
import static com.quanotix.invest.manage.ManageSteps.fillLoan11;
import static com.quanotix.invest.manage.ManageSteps.find;
import static com.quanotix.invest.manage.ManageSteps.loaded;
import static com.quanotix.invest.manage.ManageSteps.row;
import static com.quanotix.invest.manage.ManageSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.RechargeActivity;
import com.quanotix.invest.activity.RepayActivity;
import com.quanotix.invest.activity.RepayModeActivity;
import com.quanotix.invest.activity.group.BorrowSuccAlreadRepayActivity;
import com.quanotix.invest.activity.group.DetailBorrowSuccAlreadActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RepayTest {

    /** borrower1's repaying loan with the title, its plan shown. */
    private static DetailBorrowSuccAlreadActivity plan(String title, int loans) {
        // The loans parameter lets a caller expect 7 rows after fillLoan11 has filled one more
        // loan, instead of the seed's 6.
        entry(2, "borrower1", R.id.successful_borrow_tv);
        BorrowSuccAlreadRepayActivity screen = launchNext(BorrowSuccAlreadRepayActivity.class);
        ListView list = loaded(screen);
        // borrower1's repaying loans 8, 12 and 101..104 (and any filled since); not the repaid loan 9 nor those still open.
        assertEquals(loans, count(list));
        tap(list, find(list, title));
        DetailBorrowSuccAlreadActivity detail = launchNext(DetailBorrowSuccAlreadActivity.class);
        ListView periods = detail.findViewById(R.id.detail_borrow_succ_lv);
        until("the plan", () -> periods.getAdapter() != null && periods.getAdapter().getCount() > 0);
        return detail;
    }

    /** Taps the pay button of period i, chooses paying from the balance and returns the trade password screen. */
    private static RepayActivity pay(DetailBorrowSuccAlreadActivity detail, int i) {
        ListView periods = detail.findViewById(R.id.detail_borrow_succ_lv);
        // Periods are read at position i with no header offset, unlike ManageSteps.row.
        periods.getAdapter().getView(i, null, periods).findViewById(R.id.borrow_succ_det_btn).performClick();
        RepayModeActivity mode = launchNext(RepayModeActivity.class);
        // The recharge button opens RechargeActivity, which is launched and left; the mode
        // screen's other button then opens the trade password screen.
        click(root(mode), R.id.repayMode_recharge_btn);
        launchNext(RechargeActivity.class);
        click(root(mode), R.id.repayMode_btn);
        return launchNext(RepayActivity.class);
    }

    private static void submit(RepayActivity repay, String pwd, String expected) {
        // Resetting first means the wait below can only be met by a toast from this submission.
        ShadowToast.reset();
        type(root(repay), R.id.repay_pwd_edt, pwd);
        click(root(repay), R.id.repay_btn);
        until(expected, () -> ShadowToast.showedToast(expected));
    }

    @Test
    public void payingTheLastInstalmentPaysTheInvestorsAndRepaysTheLoan() {
        StubServer server = AppTestSupport.server();
        DetailBorrowSuccAlreadActivity detail = plan("半月短期周转", 6);
        ListView periods = detail.findViewById(R.id.detail_borrow_succ_lv);
        assertTrue(texts(periods.getAdapter().getView(0, null, periods)).contains("1506.16"));
        assertEquals("还款中", ((TextView) detail.findViewById(R.id.detail_borrow_succ_repay_status_tv)).getText().toString());
        RepayActivity repay = pay(detail, 0);
        submit(repay, "trade456", "还款成功");
        // borrower1's 2000, the balance the refusal test finds untouched, less the 1506.16
        // instalment leaves 493.84.
        assertEquals(493.84, server.state.get("users", 2).optDouble("usableSum"), 0.001);
        assertEquals(21506.16, server.state.get("users", 3).optDouble("usableSum"), 0.001);
        until("the repay screen closes", repay::isFinishing);
        // The detail screen gets a result with code 10 delivered to it directly, because
        // Robolectric does not pass results back by itself; the plan then reloads.
        shadowOf(detail).receiveResult(new Intent(detail, RepayModeActivity.class), 10, null);
        until("the plan reloaded", () -> texts(periods.getAdapter().getView(0, null, periods)).contains("已 还"));

        entry(2, "borrower1", R.id.repaymented_borrow_tv);
        ListView repaid = loaded(launchNext(BorrowSuccAlreadRepayActivity.class));
        // The repaid list now holds two loans, one of them the loan just repaid.
        assertEquals(2, count(repaid));
        assertTrue(find(repaid, "半月短期周转") >= 0 && find(repaid, "短途旅游借款") >= 0);
    }

    @Test
    public void tooLittleBalanceOrAWrongPasswordIsRefused() {
        StubServer server = AppTestSupport.server();
        DetailBorrowSuccAlreadActivity detail = plan("生意扩大经营", 6);
        ListView periods = detail.findViewById(R.id.detail_borrow_succ_lv);
        assertEquals(3, periods.getAdapter().getCount());
        assertTrue(texts(periods.getAdapter().getView(0, null, periods)).contains("已 还"));
        RepayActivity repay = pay(detail, 1);
        // Clicking with no password is refused before any request is made.
        click(root(repay), R.id.repay_btn);
        assertEquals("请输入交易密码", AppTestSupport.toast());
        // A wrong password is reported before the balance is checked; the right password then
        // fails on the balance.
        submit(repay, "trade123", "交易密码错误");
        submit(repay, "trade456", "您的可用余额不足，请充值");
        click(root(repay), R.id.repay_recharge_btn);
        launchNext(RechargeActivity.class);
        // After the refusals the balance is still 2000, and repayment 802 is still unpaid.
        assertEquals(2000, server.state.get("users", 2).optDouble("usableSum"), 0.001);
        assertTrue(!server.state.get("repayments", 802).optBoolean("paid"));
    }

    @Test
    public void theInvestorsReceiveWhatTheBorrowerPays() {
        StubServer server = AppTestSupport.server();
        // investor1 fills loan 11 (家电消费借款): its first period (1323.38 principal, 30 interest) is split between
        // investor1's 1000 and 3000, whose shares rounded alone make 1323.39.
        fillLoan11();
        double before = server.state.get("users", 1).optDouble("usableSum");
        submit(pay(plan("家电消费借款", 7), 0), "trade456", "还款成功");
        // investor1 holds both shares, so the test expects exactly the period's 1323.38 principal
        // plus 30 interest, 1353.38, rather than the 1323.39 that separately rounded shares would
        // give.
        assertEquals(before + 1353.38, server.state.get("users", 1).optDouble("usableSum"), 0.001);
    }
}
