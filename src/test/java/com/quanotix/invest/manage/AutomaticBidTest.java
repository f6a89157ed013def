/*
 * Exercises investor1's automatic bidding settings screen, opened from the account tab. It checks
 * the validation toasts, which appear one at a time as the fields are filled, then the successful
 * save, the same values loaded back on a fresh screen, and the on/off switch kept on the stub
 * server. open signs in through ManageSteps.entry, launches the started activity and waits until
 * the latest dialog has closed before returning it. save resets the toasts before clicking so that
 * only the toast from that click is compared. status reads the server's autoBids row for user 1.
 */
package com.quanotix.invest.manage;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.pick;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.toast;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.manage.ManageSteps.entry;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.AutomaticBidActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.util.PrefsUtils;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AutomaticBidTest {

    /**
     * Waiting for the latest dialog to stop showing means the settings have been read before any
     * field is checked or typed into.
     */
    private static AutomaticBidActivity open() {
        entry(1, "investor1", R.id.automatic_bid_tv);
        AutomaticBidActivity screen = launchNext(AutomaticBidActivity.class);
        until("the settings", () -> !ShadowDialog.getLatestDialog().isShowing());
        return screen;
    }

    private static String text(AutomaticBidActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void save(AutomaticBidActivity screen, String expected) {
        ShadowToast.reset();
        click(root(screen), R.id.top_right_btn);
        assertEquals(expected, toast());
    }

    @Test
    public void settingsAreCheckedSavedAndLoadBackTheSame() {
        AppTestSupport.server();
        AutomaticBidActivity screen = open();
        // Each save that follows expects the toast for the first rule still broken, so the order
        // here follows the order in which the screen checks its fields: with everything empty, the
        // loan period is reported first.
        save(screen, "借款期限不能为空");
        click(root(screen), R.id.loan_limit_imgbtn);
        pick("3个月");
        click(root(screen), R.id.credit_rank_imgbtn);
        pick("A");
        type(root(screen), R.id.loan_interest_edt, "30");
        save(screen, "每次投标金额不能为空");
        // A lone "." as the bid amount, with 500 as the retention amount, fails as an invalid
        // number before any range check is made.
        type(root(screen), R.id.each_bid_amount_edt, ".");
        type(root(screen), R.id.account_retention_amount_edt, "500");
        save(screen, "请输入有效的数字");
        // A bid amount of 20 parses, so the earlier interest of 30 is now reported as outside 0.1%
        // to 24%.
        type(root(screen), R.id.each_bid_amount_edt, "20");
        save(screen, "利率范围在0.1%~24%");
        type(root(screen), R.id.loan_interest_edt, "12");
        // An interest of 12 passes, which leaves the bid amount of 20 below the 50 minimum.
        save(screen, "每次投标金额大于50元");
        type(root(screen), R.id.each_bid_amount_edt, "100");
        // Once every value is valid, the matching checkboxes are required: the loan period box
        // first, then the interest box.
        save(screen, "请先勾选借款期限选项");
        click(root(screen), R.id.limit_circle_cbox);
        save(screen, "请先勾选借款利率选项");
        // Ticking the other four condition boxes leaves only the rule that at least one loan type
        // must be chosen.
        for (int box : new int[] {R.id.interest_circle_cbox, R.id.credit_circle_cbox, R.id.each_bid_money_cbox, R.id.account_remain_money_cbox}) {
            click(root(screen), box);
        }
        save(screen, "至少勾选一种借款类型");
        click(root(screen), R.id.net_borrowing_cbox);
        click(root(screen), R.id.tian_biao_borrowing_cbox);
        // This last click does not go through save, because the success toast only comes once the
        // server has answered, so it is waited for instead.
        click(root(screen), R.id.top_right_btn);
        until("the save", () -> ShadowToast.showedToast("操作成功"));
        assertTrue(screen.isFinishing());

        // A second screen loads the saved settings from the server, so every typed value and
        // exactly the two ticked loan types must come back.
        AutomaticBidActivity again = open();
        assertEquals("3个月", text(again, R.id.loan_limit_not_higher_edt));
        assertEquals("12", text(again, R.id.loan_interest_edt));
        assertEquals("A", text(again, R.id.credit_rank_not_lower_edt));
        assertEquals("100", text(again, R.id.each_bid_amount_edt));
        assertEquals("500", text(again, R.id.account_retention_amount_edt));
        assertTrue(((CheckBox) again.findViewById(R.id.net_borrowing_cbox)).isChecked());
        assertTrue(((CheckBox) again.findViewById(R.id.tian_biao_borrowing_cbox)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.second_is_borrowing_cbox)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.institution_guarantee_borrowing_cbox)).isChecked());
    }

    @Test
    public void switchingOffAndOnIsKept() {
        StubServer server = AppTestSupport.server();
        AutomaticBidActivity screen = open();
        // The first tap turns bidding off and the server's bidStatus becomes 1; the second tap, on
        // a fresh screen, turns it on again as 2.
        click(root(screen), R.id.automatic_bid_switch_btn);
        assertEquals("停用自动投标", toast());
        until("the switch kept", () -> status(server) == 1);
        // On another phone (nothing kept there) the screen takes the state from the server: off, so a tap switches it on.
        PrefsUtils.putInt(RuntimeEnvironment.getApplication(), "bid", 0);
        AutomaticBidActivity again = open();
        click(root(again), R.id.automatic_bid_switch_btn);
        assertEquals("启用自动投标", toast());
        until("the switch kept", () -> status(server) == 2);
    }

    /**
     * Returns 0 when user 1 has no autoBids row yet, so a wait on 1 or 2 keeps polling until the
     * server has written the row.
     */
    private static int status(StubServer server) {
        JSONObject row = server.state.first("autoBids", "userId", 1);
        return row == null ? 0 : row.optInt("bidStatus");
    }
}
