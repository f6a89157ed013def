/*
 * Tests the publish-loan page. filledForm opens borrower1's warrant item and fills every field.
 * The tests then submit the form, send in incomplete forms, or open the page as a user lacking
 * personal data. A successful publish is checked in the stub server's loans and again through the
 * under-review list and its detail screen.
 */
package com.quanotix.invest.borrow;

import static com.quanotix.invest.AppTestSupport.waitForToast;
import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launch;
import static com.quanotix.invest.AppTestSupport.server;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.group.BorrowExamBiddingActivity;
import com.quanotix.invest.activity.group.DetailBorrowExaminActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PublishBorrowTest {

    /** Opens borrower1's guaranteed loan form and fills it in with the choices the init answer offers. */
    private static View filledForm() {
        BorrowDetailActivity detail = BorrowSteps.openType(2, "borrower1", R.id.borrow_item_warrant_ly);
        // The warrant item opens on pager item 5, the publish page, after openType returns, so the
        // test waits for it.
        until("the publish page", () -> BorrowDetailActivity.viewPager.getCurrentItem() == 5);
        View page = BorrowSteps.page(detail, "发布借款");
        BorrowSteps.choose(page.findViewById(R.id.publish_borrow_info_tv), "生意周转");
        type(page, R.id.publish_title_edt, "进货周转借款");
        type(page, R.id.publish_borrow_money_edt, "8000");
        type(page, R.id.publish_interest_edt, "12");
        BorrowSteps.choose(page.findViewById(R.id.publish_borrow_term_tv), "6");
        BorrowSteps.choose(page.findViewById(R.id.publish_repaym_method_tv), "按月等额本息");
        BorrowSteps.choose(page.findViewById(R.id.publish_min_invest_money_tv), "100");
        BorrowSteps.choose(page.findViewById(R.id.publish_max_invest_money_tv), "5000");
        BorrowSteps.choose(page.findViewById(R.id.publish_time_limit_tv), "10");
        return page;
    }

    @Test
    public void publishedLoanShowsAmongMyLoansUnderReview() throws Exception {
        StubServer server = server();
        View page = filledForm();
        // The no-reward option is checked by default, with nothing chosen by filledForm.
        assertTrue(((RadioButton) page.findViewById(R.id.publish_reward_no_rdb)).isChecked());
        click(page, R.id.publish_submit_btn);
        waitForToast("发布借款成功，请等待审核");
        JSONObject loan = server.state.first("loans", "borrowTitle", "进货周转借款");
        // Stored fields map from the form. borrowWay 5 is the warrant item's bid, deadline 6 is
        // the chosen term, purpose 2 stands for the chosen purpose, and borrowStatus 1 goes with
        // the under-review list used next.
        assertEquals(2, loan.getInt("userId"));
        assertEquals(1, loan.getInt("borrowStatus"));
        assertEquals(5, loan.getInt("borrowWay"));
        assertEquals(6, loan.getInt("deadline"));
        assertEquals(2, loan.getInt("purpose"));

        // The manageType extra chooses which of the user's loan lists the screen shows.
        Intent examining = new Intent(RuntimeEnvironment.getApplication(), BorrowExamBiddingActivity.class).putExtra("manageType", "审核中的借款");
        BorrowExamBiddingActivity list = launch(BorrowExamBiddingActivity.class, examining);
        until("the new loan in my loans under review", () -> texts(list.getWindow().getDecorView()).contains("进货周转借款"));
        ListView rows = list.findViewById(R.id.borrow_info_xListView);
        // The adapter counts header rows too, so scanning starts after them, and the index i is
        // passed straight to performItemClick as a list position.
        for (int i = rows.getHeaderViewsCount(); i < rows.getAdapter().getCount(); i++) {
            if (texts(rows.getAdapter().getView(i, null, rows)).contains("进货周转借款")) {
                rows.performItemClick(null, i, i);
            }
        }
        DetailBorrowExaminActivity detail = AppTestSupport.launchNext(DetailBorrowExaminActivity.class);
        // contentEquals compares the shown CharSequence directly, expecting the rate exactly as
        // typed, "12".
        until("the rate as typed", () -> "12".contentEquals(((TextView) detail.findViewById(R.id.detail_borrow_exam_annual_rate_tv)).getText()));
    }

    @Test
    public void incompleteFormsAreRefused() {
        StubServer server = server();
        View page = filledForm();
        type(page, R.id.publish_title_edt, "");
        click(page, R.id.publish_submit_btn);
        // These checks run on the click itself, so the latest toast is read at once with no
        // waiting.
        assertEquals("请输入借款标题", ShadowToast.getTextOfLatestToast());
        type(page, R.id.publish_title_edt, "进货周转借款");
        type(page, R.id.publish_borrow_money_edt, "");
        click(page, R.id.publish_submit_btn);
        // The expected text keeps its trailing space because the comparison is exact.
        assertEquals("请输入借款总额 ", ShadowToast.getTextOfLatestToast());
        type(page, R.id.publish_borrow_money_edt, "8000");
        ((TextView) page.findViewById(R.id.publish_borrow_term_tv)).setText("");
        click(page, R.id.publish_submit_btn);
        assertEquals("请选择借款期限", ShadowToast.getTextOfLatestToast());
        BorrowSteps.choose(page.findViewById(R.id.publish_borrow_term_tv), "6");

        // The server refuses what the form lets through.
        type(page, R.id.publish_interest_edt, "0");
        click(page, R.id.publish_submit_btn);
        // This toast follows a server reply, so it is awaited, and afterwards no loan with the
        // title exists.
        waitForToast("请输入正确的年利率");
        assertNull(server.state.first("loans", "borrowTitle", "进货周转借款"));
    }

    @Test
    public void aUserWithoutPersonalDataIsSentThereFirst() {
        server();
        BorrowDetailActivity detail = BorrowSteps.openType(1, "investor1", R.id.borrow_item_second_ly);
        // investor1 has no personal data, so the second loan item sends the user to pager item 0
        // and the title bar names that page.
        assertEquals("请先填写个人信息", BorrowSteps.confirm());
        assertEquals(0, BorrowDetailActivity.viewPager.getCurrentItem());
        assertEquals("个人信息", String.valueOf(((TextView) detail.findViewById(R.id.top_mid_tv)).getText()));
    }
}
