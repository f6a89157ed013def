/*
 * Covers investing in a loan from its detail. investor1 invests the remainder of one loan, which
 * moves the money and starts repayment. Wrong amounts, passwords and balances are refused and
 * leave the state as it was. A user who is not signed in is sent to log in. detail, confirm and
 * submit are called in that order: sign in and open the loan, open the invest screen, then fill
 * and tap.
 */
package com.quanotix.invest.invest;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.nextStarted;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.invest.InvestSteps.page;
import static com.quanotix.invest.invest.InvestSteps.rows;
import static com.quanotix.invest.invest.InvestSteps.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.InvestConfirmActivity;
import com.quanotix.invest.activity.InvestDetailActivity;
import com.quanotix.invest.activity.LoginActivity;
import com.quanotix.invest.activity.R;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class InvestTest {

    /**
     * Fetched again before each test; its state is read and, in one test, changed directly.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.server();
    }

    /** Signs investor1 in, opens the loan from the invest tab and its invest screen from the detail. */
    private InvestDetailActivity detail(String title) {
        AppTestSupport.signIn(RuntimeEnvironment.getApplication(), 1, "investor1");
        InvestDetailActivity detail = InvestSteps.openDetail(InvestSteps.main(), title);
        // Waits until the first page shows the title, so the detail has loaded before its buttons
        // are used.
        page(detail, 0, title);
        return detail;
    }

    private static InvestConfirmActivity confirm(InvestDetailActivity detail) {
        click(root(detail), R.id.details_immed_invest_btn);
        return launchNext(InvestConfirmActivity.class);
    }

    private static void submit(InvestConfirmActivity confirm, String amount, String password) {
        type(root(confirm), R.id.confirm_change_edt, amount);
        type(root(confirm), R.id.confirm_password_edt, password);
        click(root(confirm), R.id.confirm_immed_invest_btn);
    }

    @Test
    public void investingTheRemainderMovesTheMoneyAndTheLoanStartsRepaying() {
        InvestDetailActivity detail = detail("家电消费借款");
        click(root(detail), R.id.details_immed_invest_btn);
        // The started intent is kept so the confirm screen's result can be fed back to the detail
        // once the confirm screen finishes.
        Intent request = nextStarted();
        InvestConfirmActivity confirm = AppTestSupport.launch(InvestConfirmActivity.class, request);
        // Per the test's name, 3000 is the whole remainder of the loan, so this investment fills
        // it.
        submit(confirm, "3000", "trade123");
        // The expected toast text ends in a space, as the app shows it.
        until("the investment", () -> ShadowToast.showedToast("投标成功 "));
        until("the confirm screen to close", confirm::isFinishing);
        // After the 3000 moves, investor1's stored usable balance must be 47000.
        assertEquals(47000, server.state.get("users", 1).optDouble("usableSum"), 0.001);
        // User 2, the borrower, gets the whole loan of 4000 on top of 2000.
        assertEquals(2000 + 4000, server.state.get("users", 2).optDouble("usableSum"), 0.001);
        JSONObject loan = server.state.get("loans", 11);
        assertEquals(4, loan.optInt("borrowStatus"));
        // A 3-month loan gets 3 stored repayment rows.
        assertEquals(3, server.state.where("repayments", "borrowId", 11).size());

        // Hands the confirm's result code to the detail, which then reloads; its first page must
        // show the loan as 100% filled.
        shadowOf(detail).receiveResult(request, shadowOf(confirm).getResultCode(), null);
        page(detail, 0, "100%");
        ListView repayments = tab(detail, 3).findViewById(R.id.repayment_record_lv);
        until("the repayment plan", () -> rows(repayments).size() == 3);
        // The last of the three periods, 3/3, must show as unpaid; the app writes 未 还 with a
        // space.
        assertTrue(rows(repayments).get(2).contains("3/3") && rows(repayments).get(2).contains("未 还"));
        ListView investments = tab(detail, 5).findViewById(R.id.invest_record_lv);
        // The investment list is joined so the new 3000 may be in any row.
        until("the new investment", () -> String.join("", rows(investments)).contains("3000"));
    }

    @Test
    public void wrongAmountsAndPasswordsAreRefusedAndNothingMoves() throws Exception {
        InvestConfirmActivity confirm = confirm(detail("农机购置借款"));
        submit(confirm, "50", "trade123");
        // 50 and 9000 are refused on the screen, so their toasts are read at once without waiting.
        assertEquals("底于最小投标", ShadowToast.getTextOfLatestToast());
        submit(confirm, "9000", "trade123");
        assertEquals("高于还差金额", ShadowToast.getTextOfLatestToast());
        submit(confirm, "1000", "");
        assertEquals("请输入交易密码", ShadowToast.getTextOfLatestToast());
        submit(confirm, "1000", "wrong");
        // The password is checked by the server, so the refusal comes asynchronously.
        until("the refusal", () -> ShadowToast.showedToast("交易密码错误"));
        // The stored balance is lowered directly, between submits, so the next one fails on the
        // balance, not the password.
        server.state.get("users", 1).put("usableSum", 500.0);
        // The button is only tapped again once it is enabled, after the previous request has
        // finished.
        until("the button", () -> confirm.findViewById(R.id.confirm_immed_invest_btn).isEnabled());
        submit(confirm, "1000", "trade123");
        until("the refusal", () -> ShadowToast.showedToast("您的可用余额不足，请充值"));
        // Neither the lowered balance nor loan 13's 2000 already invested may change after the
        // refused submits.
        assertEquals(500, server.state.get("users", 1).optDouble("usableSum"), 0.001);
        assertEquals(2000, server.state.get("loans", 13).optDouble("hasInvestAmount"), 0.001);
    }

    @Test
    public void aUserNotLoggedInIsSentToLogIn() {
        // Nobody signs in here, so the invest button must start the login screen.
        InvestDetailActivity detail = InvestSteps.openDetail(InvestSteps.main(), "农机购置借款");
        page(detail, 0, "农机购置借款");
        click(root(detail), R.id.details_immed_invest_btn);
        launchNext(LoginActivity.class);
    }
}
