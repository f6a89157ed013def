/*
 * Drives the account tab of the main screen under Robolectric against the stub server and checks
 * where its entries lead. Each test builds the tab through MoneySteps.account, which signs in
 * first only when the user id is positive. MoneySteps.openEntry then switches the account centre's
 * tab and clicks an entry, and launchNext or nextStarted confirms which activity was asked for.
 * The invest test adds a follow row to the fixture data and follows it from the followed list into
 * the confirm screen and through a bid.
 */
package com.quanotix.invest.money;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.nextStarted;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.money.MoneySteps.openEntry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.BackAccountStatisticsActivity;
import com.quanotix.invest.activity.BorrowStatisticsActivity;
import com.quanotix.invest.activity.CanAssignmentCreditorRight;
import com.quanotix.invest.activity.InvestConfirmActivity;
import com.quanotix.invest.activity.LoginActivity;
import com.quanotix.invest.activity.MyAccountActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.RechargeActivity;
import com.quanotix.invest.activity.group.InvestingFollowActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AccountOverviewTest {

    /**
     * A fresh stub server for each test; tests that need the shared users call MoneySteps.fixture
     * on it themselves.
     */
    private StubServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.server();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabShowsItsManagementPageWhoseEntriesOpenTheirScreens() {
        MyAccountActivity account = MoneySteps.account(1, "investor1");
        ViewPager pager = (ViewPager) account.findViewById(R.id.account_center_viewpager);
        // The account centre's pager holds four pages, indexed 0 to 3 like the tabs that openEntry
        // switches.
        assertEquals(4, pager.getAdapter().getCount());

        openEntry(account, 1, R.id.borrow_statistics_tv);
        // Switching the tab must move the pager to the same page, or the entry's screen was
        // reached some other way.
        assertEquals(1, pager.getCurrentItem());
        launchNext(BorrowStatisticsActivity.class);
        openEntry(account, 2, R.id.back_account_tv);
        assertEquals(2, pager.getCurrentItem());
        launchNext(BackAccountStatisticsActivity.class);
        openEntry(account, 3, R.id.can_transfer_debt_tv);
        assertEquals(3, pager.getCurrentItem());
        // The last entry is checked only by the class name of the started intent.
        assertEquals(CanAssignmentCreditorRight.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theInvestScreenShowsTheUsersTotalAndUsableAmountsAndRefreshesThemAfterInvesting() throws Exception {
        MoneySteps.fixture(server);
        // This follow row ties the investor to loan 13, and it is the row the followed list is
        // expected to show.
        server.state.insert("follows", new JSONObject().put("userId", MoneySteps.INVESTOR).put("borrowId", 13).put("time", "2014-05-27 09:00:00"));
        openEntry(MoneySteps.account(MoneySteps.INVESTOR, "investor52"), 2, R.id.focus_borrow_tv);
        ListView followed = (ListView) launchNext(InvestingFollowActivity.class).findViewById(R.id.borrow_info_xListView);
        // The count includes header and footer views, so it must exceed both together before one
        // real loan row exists.
        until("the followed loan", () -> followed.getAdapter() != null && followed.getAdapter().getCount() > followed.getHeaderViewsCount() + followed.getFooterViewsCount());
        // The first data row sits just past the headers, at the adapter position equal to the
        // header count.
        followed.getAdapter().getView(followed.getHeaderViewsCount(), null, followed).findViewById(R.id.invest_follow_invest_btn).performClick();
        InvestConfirmActivity confirm = launchNext(InvestConfirmActivity.class);
        until("the balances", () -> "30000".equals(text(confirm, R.id.confirm_usemoney_tv)));
        // 39770 is the 30000 usable plus the 500 frozen plus the 9270 still to collect from the
        // three unpaid periods (3120 + 3090 + 3060).
        assertEquals("39770", text(confirm, R.id.confirm_money_tv));

        type(root(confirm), R.id.confirm_change_edt, "1000");
        type(root(confirm), R.id.confirm_password_edt, "pay52");
        click(root(confirm), R.id.confirm_immed_invest_btn);
        // 30000 less the 1000 just bid.
        until("the balances after investing", () -> "29000".equals(text(confirm, R.id.confirm_usemoney_tv)));
        // The loan is still open for bids: the sum stays frozen on the account, so the total stays.
        assertEquals("39770", text(confirm, R.id.confirm_money_tv));
    }

    @Test
    public void entriesSendAUserNotLoggedInToLogIn() {
        // With user id 0 no sign-in happens, so every entry below must redirect to the login
        // screen.
        MyAccountActivity account = MoneySteps.account(0, null);
        openEntry(account, 0, R.id.withdraw_tv);
        launchNext(LoginActivity.class);
        openEntry(account, 1, R.id.borrow_statistics_tv);
        launchNext(LoginActivity.class);
        openEntry(account, 2, R.id.financial_management_tv);
        launchNext(LoginActivity.class);
    }

    @Test
    public void rechargeOpensWithItsTitleAndGoesBack() {
        openEntry(MoneySteps.account(1, "investor1"), 0, R.id.recharge_tv);
        RechargeActivity recharge = launchNext(RechargeActivity.class);
        assertTrue(texts(root(recharge)).contains("充值"));
        click(root(recharge), R.id.title_back_btn);
        // The title bar's back button finishes the recharge screen instead of starting another
        // one.
        assertTrue(recharge.isFinishing());
    }
}
