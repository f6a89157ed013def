/*
 * Drives the credit-limit application page of BorrowDetailActivity under Robolectric against a
 * fresh StubServer, checking the client-side amount checks and what the server stores. The first
 * test goes from an empty submit, to a zero amount, to a valid amount with a reason. It then reads
 * the stored record and reopens the item to see the pending-review message. The second test checks
 * where the app sends a user who lacks the data the limit page needs.
 */
package com.quanotix.invest.borrow;

import static com.quanotix.invest.AppTestSupport.waitForToast;
import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.server;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.borrow.BorrowSteps.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.activity.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CreditLimitTest {

    @Test
    public void applicationIsKeptWithItsAmountAndReason() throws Exception {
        StubServer server = server();
        BorrowDetailActivity detail = BorrowSteps.openType(2, "borrower1", R.id.borrow_item_creditLimit_ly);
        // The pager reaches item 3 some time after openType returns, so the test waits for it.
        until("the limit page", () -> BorrowDetailActivity.viewPager.getCurrentItem() == 3);
        View page = BorrowSteps.page(detail, "申请额度");
        until("the account", () -> text(page, R.id.applylimit_account_tv).equals("borrower1"));
        click(page, R.id.applylimit_submit_btn);
        // An empty amount and a zero amount each get their own toast. Only the third submit, with
        // 20000 and a reason, leads to the success toast and a stored record.
        waitForToast("请输入要申请的额度");
        type(page, R.id.applylimit_limit_edt, "0");
        click(page, R.id.applylimit_submit_btn);
        waitForToast("请输入正确的申请额度");
        type(page, R.id.applylimit_limit_edt, "20000");
        type(page, R.id.applylimit_define_edt, "扩大店铺经营");
        click(page, R.id.applylimit_submit_btn);
        waitForToast("额度申请成功,审核后即可使用");
        // The record is found by userId 2, the same uid given to openType above.
        JSONObject crediting = server.state.first("creditings", "userId", 2);
        assertEquals(20000, crediting.getDouble("applyAmount"), 0.001);
        assertEquals("扩大店铺经营", crediting.getString("applyDetail"));

        // Once an application is stored, opening the same item again shows a confirm message in
        // place of the form.
        BorrowSteps.openType(2, "borrower1", R.id.borrow_item_creditLimit_ly);
        assertEquals("您的额度申请正在审核中，请耐心等待", BorrowSteps.confirm());
    }

    @Test
    public void missingDataIsAskedForOnItsOwnPage() {
        StubServer server = server();
        BorrowSteps.openType(3, "investor2", R.id.borrow_item_creditLimit_ly);
        assertEquals("请先填写申请VIP", BorrowSteps.confirm());
        // The user 3 redirect lands on pager item 2, the page the confirmed message asks the user
        // to fill in.
        assertEquals(2, BorrowDetailActivity.viewPager.getCurrentItem());

        // With material 901 removed, user 2 is sent to pager item 4 instead, and the title bar
        // names that page.
        server.state.remove("materials", 901);
        BorrowDetailActivity detail = BorrowSteps.openType(2, "borrower1", R.id.borrow_item_creditLimit_ly);
        assertEquals("请先填写基本信息认证", BorrowSteps.confirm());
        assertEquals(4, BorrowDetailActivity.viewPager.getCurrentItem());
        assertEquals("基本信息认证", text(detail.getWindow().getDecorView(), R.id.top_mid_tv));
    }
}
