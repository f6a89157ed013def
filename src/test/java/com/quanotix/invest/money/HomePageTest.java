/*
 * Reads the personal home page of the fixture borrower and investor and checks each figure against
 * the fixture's loans and repayment plan. homePage reaches the page through the account tab and
 * waits for the user name to appear before any figure is read. The borrower test also clicks each
 * link, and opened checks the started intent's class and returns its manageType extra.
 */
package com.quanotix.invest.money;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.nextStarted;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.money.MoneySteps.openEntry;
import static com.quanotix.invest.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.MyCreditIdentificationAcitivity;
import com.quanotix.invest.activity.MyHomePageActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.StationLetterActivity;
import com.quanotix.invest.activity.group.BorrowExamBiddingActivity;
import com.quanotix.invest.activity.group.BorrowSuccAlreadRepayActivity;
import com.quanotix.invest.activity.group.InvestRecycleActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Before
    public void startServer() throws Exception {
        // Every test here needs the fixture users, so it is seeded before each one.
        MoneySteps.fixture(AppTestSupport.server());
    }

    @Test
    public void showsTheBorrowersFiguresAndItsLinksOpenTheirScreens() {
        MyHomePageActivity home = homePage(MoneySteps.BORROWER, "borrower51");
        assertEquals("￥2000", text(home, R.id.can_use_money_tv));
        // The borrower has nothing frozen and nothing to collect, so the total equals the 2000
        // usable.
        assertEquals("￥2000", text(home, R.id.account_sum_tv));
        assertEquals("2条借款记录,0条投标记录", text(home, R.id.borrow_invest_info_tv));
        // The three unpaid periods of loan 5102.
        assertEquals("( 3 )", text(home, R.id.wait_for_repayment_tv));
        // Only the period that has been due for 35 days counts as overdue.
        assertEquals("( 1 )", text(home, R.id.overdue_wait_for_repayment_tv));
        // Loan 5101, whose status is still under review.
        assertEquals("( 1 )", text(home, R.id.wait_for_examine_borrow_tv));
        // The one paid period: 3000 principal + 150 interest.
        assertEquals("￥3150", text(home, R.id.total_has_also_tv));
        // The three unpaid periods: 3120 + 3090 + 3060.
        assertEquals("￥9270", text(home, R.id.total_stay_also_tv));
        // Three unpaid periods of 3000 principal each.
        assertEquals("￥9000", text(home, R.id.tobe_principal_tv));
        // The fixture gives the borrower a credit mark of 35.
        assertEquals("E", text(home, R.id.credit_level_tv));
        // The fixture's VIP row ends 30 days from today.
        assertEquals(View.VISIBLE, home.findViewById(R.id.vip_icon_img).getVisibility());

        click(root(home), R.id.wait_for_repayment_tv);
        assertEquals("成功的借款", opened(BorrowSuccAlreadRepayActivity.class));
        click(root(home), R.id.wait_for_gethering_tv);
        opened(InvestRecycleActivity.class);
        click(root(home), R.id.wait_for_examine_borrow_tv);
        assertEquals("审核中的借款", opened(BorrowExamBiddingActivity.class));
        click(root(home), R.id.upload_data_tv);
        opened(MyCreditIdentificationAcitivity.class);
        click(root(home), R.id.no_read_stand_letter_tv);
        opened(StationLetterActivity.class);
    }

    @Test
    public void countsTheInvestorsSumsToCollectInTheAccountTotal() {
        MyHomePageActivity home = homePage(MoneySteps.INVESTOR, "investor52");
        // 30000 usable + 500 frozen + 9270 to collect.
        assertEquals("￥39770", text(home, R.id.account_sum_tv));
        assertEquals("￥500", text(home, R.id.account_frozen_tv));
        assertEquals("￥9270", text(home, R.id.tobe_collected_total_tv));
        // Interest from the one paid period.
        assertEquals("￥150", text(home, R.id.received_interest_tv));
        assertEquals("( 3 )", text(home, R.id.wait_for_gethering_tv));
        assertEquals("0条借款记录,1条投标记录", text(home, R.id.borrow_invest_info_tv));
        // The fixture writes no persons or vips row for the investor.
        assertEquals("HR", text(home, R.id.credit_level_tv));
        assertEquals(View.GONE, home.findViewById(R.id.vip_icon_img).getVisibility());
    }

    private static MyHomePageActivity homePage(long uid, String name) {
        openEntry(MoneySteps.account(uid, name), 0, R.id.per_homepage_tv);
        MyHomePageActivity home = launchNext(MyHomePageActivity.class);
        // The user name shows up once the page's data has arrived; only then are the figures read.
        waitForText(home, name);
        return home;
    }

    private static String text(MyHomePageActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    /** The screen the last click asked for, checked by class; returns its manageType extra. */
    private static String opened(Class<?> type) {
        android.content.Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Null when the intent carries no manageType extra.
        return intent.getStringExtra("manageType");
    }
}
