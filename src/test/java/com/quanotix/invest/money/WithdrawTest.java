/*
 * Covers withdrawals for seed user 1 and for the fixture borrower, who has no card. Before each
 * test user 1 gets a usable sum of 5000 and nothing frozen. open reaches the withdraw screen
 * through the account tab. code asks for an SMS code and reads it from the stub server's record
 * for that phone. submit fills the password, amount and code and presses submit. Tests check the
 * screen, the toasts, and the server's users and withdraws tables.
 */
package com.quanotix.invest.money;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.money.MoneySteps.openEntry;
import static com.quanotix.invest.AppTestSupport.waitForText;
import static com.quanotix.invest.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.BankCardManagement1Activity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.WidthDrawActivity;
import com.quanotix.invest.activity.WidthDrawRecordsActivity;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private StubServer server;
    /**
     * The server's own user row, read again after requests; the checks rely on the server updating
     * this object in place.
     */
    private JSONObject investor;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.server();
        MoneySteps.fixture(server);
        investor = server.state.get("users", 1);
        // Fixed sums, so that the figures and limits asserted below are known.
        investor.put("usableSum", 5000.0).put("freezeSum", 0.0);
    }

    @Test
    public void withdrawsToTheBoundCardWithTheRightCodeAndTradePassword() throws Exception {
        WidthDrawActivity withdraw = open();
        assertEquals("13800000001", text(withdraw, R.id.user_phone_tv));
        assertEquals("3445", text(withdraw, R.id.withdraw_cardNo_tv));
        // The maximum shown equals the usable sum set before the test.
        assertEquals("5000元", text(withdraw, R.id.max_withdraw_tv));

        // trade123 is the trade password this flow accepts for user 1.
        submit(withdraw, "trade123", "1200", code(withdraw));
        waitForToast("添加提现成功");
        // 5000 - 1200 = 3800 stays usable; the 1200 moves to frozen.
        waitForText(withdraw, "3800 元");
        assertEquals("1200 元", text(withdraw, R.id.frozen_money_tv));
        assertEquals(3800, investor.getDouble("usableSum"), 0.001);
        JSONObject record = server.state.first("withdraws", "userId", 1);
        assertEquals(1200, record.getDouble("sum"), 0.001);
        // Status 1 is what the record list later shows as under review.
        assertEquals(1, record.getInt("status"));
    }

    @Test
    public void refusesEmptyFieldsTooMuchAWrongPasswordOrAWrongCode() throws Exception {
        WidthDrawActivity withdraw = open();
        String code = code(withdraw);
        // The checks up to the 60000 case are read immediately, so they give their toasts without
        // waiting for a reply.
        submit(withdraw, "", "1200", code);
        assertEquals("请输入交易密码", ShadowToast.getTextOfLatestToast());
        submit(withdraw, "trade123", "", code);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // A lone dot counts as no amount at all.
        submit(withdraw, "trade123", ".", code);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        submit(withdraw, "trade123", "1200", "");
        assertEquals("请输入手机验证码", ShadowToast.getTextOfLatestToast());
        submit(withdraw, "trade123", "60000", code);
        // 60000 is over the 50000 cap that applies whatever the balance.
        assertEquals("提现金额不能超过50000", ShadowToast.getTextOfLatestToast());
        submit(withdraw, "trade123", "6000", code);
        // 6000 is under the cap but over the 5000 usable, so this refusal comes from the server
        // and is waited for.
        waitForToast("可用余额不足");
        submit(withdraw, "wrong1", "1200", code);
        waitForToast("交易密码错误");
        // Chooses whichever of two fixed codes differs from the one actually sent.
        submit(withdraw, "trade123", "1200", code.equals("000000") ? "111111" : "000000");
        waitForToast("验证码不正确");
        assertEquals(5000, investor.getDouble("usableSum"), 0.001);
        // No refused attempt moved money or stored a withdrawal.
        assertTrue(server.state.all("withdraws").isEmpty());
    }

    @Test
    public void withoutABoundCardSendsTheUserToAddOne() {
        // The fixture gives the borrower no bound card.
        openEntry(MoneySteps.account(MoneySteps.BORROWER, "borrower51"), 0, R.id.withdraw_tv);
        WidthDrawActivity withdraw = launchNext(WidthDrawActivity.class);
        waitForToast("您还没添加银行卡或银行卡在审核中");
        launchNext(BankCardManagement1Activity.class);
        // The withdraw screen closes itself after handing over to the card list.
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void cancellingAPendingWithdrawalGivesTheMoneyBack() throws Exception {
        WidthDrawActivity withdraw = open();
        submit(withdraw, "trade123", "1500", code(withdraw));
        waitForToast("添加提现成功");

        click(root(withdraw), R.id.withdraw_record_btn);
        WidthDrawRecordsActivity records = launchNext(WidthDrawRecordsActivity.class);
        ListView list = (ListView) records.findViewById(R.id.withdraw_record_lv);
        until("the withdrawal listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        // The list shows the sum with one decimal place, unlike the withdraw screen.
        assertEquals("1500.0元", ((TextView) row.findViewById(R.id.widthdraw_money_tv)).getText().toString());
        assertEquals("审核中", ((TextView) row.findViewById(R.id.widthdraw_status_tv)).getText().toString());

        row.findViewById(R.id.delete_record_btn).performClick();
        // Deleting asks for confirmation; the positive button cancels the withdrawal.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until("the withdrawal cancelled", () -> "取消".equals(status(list)));
        assertEquals(5000, investor.getDouble("usableSum"), 0.001);
        assertEquals(0, investor.getDouble("freezeSum"), 0.001);
        // A cancelled row can no longer be deleted.
        assertTrue(!list.getAdapter().getView(0, null, list).findViewById(R.id.delete_record_btn).isEnabled());
    }

    private static String status(ListView list) {
        // Builds row 0 afresh on each call, so it reflects the adapter's current data.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.widthdraw_status_tv)).getText().toString();
    }

    /** The withdraw screen of investor1, from the account tab, once it shows the account's figures. */
    private static WidthDrawActivity open() {
        openEntry(MoneySteps.account(1, "investor1"), 0, R.id.withdraw_tv);
        WidthDrawActivity withdraw = launchNext(WidthDrawActivity.class);
        // Waits for the bound card's bank name, which shows once the account's figures are loaded.
        waitForText(withdraw, "中国工商银行");
        return withdraw;
    }

    /** Asks for the SMS code and reads it from the user's phone. */
    private String code(WidthDrawActivity withdraw) {
        click(root(withdraw), R.id.mobile_receive_code_btn);
        waitForToast("成功获取验证码");
        return MoneySteps.smsCode(server, "13800000001");
    }

    private static void submit(WidthDrawActivity withdraw, String password, String amount, String code) {
        // Clears earlier toasts so that the immediate checks read this submit's message.
        ShadowToast.reset();
        type(root(withdraw), R.id.withdraw_pwd_edt, password);
        type(root(withdraw), R.id.withdraw_sum_edt, amount);
        type(root(withdraw), R.id.mobile_code_edt, code);
        click(root(withdraw), R.id.confirm_submint_btn);
    }

    private static String text(WidthDrawActivity withdraw, int id) {
        return ((TextView) withdraw.findViewById(id)).getText().toString();
    }
}
