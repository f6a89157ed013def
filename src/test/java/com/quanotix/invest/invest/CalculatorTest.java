/*
 * Tests the loan calculator, opened from the main screen's counter_btn. calculate fills the
 * amount, rate and term and taps the calculate button, which also has the id counter_btn. It then
 * waits for a new result popup and returns that popup's view. The tests cover both repayment modes
 * and the refusals for empty or failing input.
 */
package com.quanotix.invest.invest;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.texts;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.invest.InvestSteps.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.CounterActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.view.CountResultPopup;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {

    @Before
    public void startServer() {
        // Started for the app to talk to, but not kept: these tests check only what the screen
        // shows.
        AppTestSupport.server();
    }

    private static CounterActivity counter() {
        click(root(InvestSteps.main()), R.id.counter_btn);
        return launchNext(CounterActivity.class);
    }

    private static View calculate(CounterActivity counter, String amount, String rate, String term) {
        type(root(counter), R.id.counter_amount_edt, amount);
        type(root(counter), R.id.counter_annual_rate_edt, rate);
        type(root(counter), R.id.counter_deadline_edt, term);
        // Remembered before the tap so the wait below needs a different popup; otherwise a second
        // calculation would accept the previous result at once.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(root(counter), R.id.counter_btn);
        // The popup must also be a CountResultPopup, since other popups may appear in between,
        // such as the one whose closing is checked after a failure.
        until("the result", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof CountResultPopup);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void equalMonthlyPaymentsAndInterestFirstSchedules() {
        CounterActivity counter = counter();
        assertTrue("等额本息 shows chosen", ((RadioButton) counter.findViewById(R.id.counter_mon_rdb)).isChecked());
        // 10000 yuan at 12% a year over 3 months is 1% a month, giving a level payment of about
        // 3400.22.
        View result = calculate(counter, "10000", "12", "3");
        assertTrue(texts(result), texts(result).contains("月还款：") && texts(result).contains("10200.67元"));
        List<String> periods = rows((ListView) result.findViewById(R.id.count_result_lv));
        assertEquals(3, periods.size());
        // First period: interest 10000 × 1% = 100, principal 3400.22 − 100 = 3300.22, leaving
        // 10000 − 3300.22 = 6699.78.
        assertTrue(periods.get(0), periods.get(0).contains("3400.22") && periods.get(0).contains("100") && periods.get(0).contains("6699.78"));

        click(root(counter), R.id.counter_interest_rdb);
        result = calculate(counter, "10000", "12", "3");
        // Interest first: 100 each month, 10000 + 3 × 100 = 10300 in total, and the last row
        // repays 10000 + 100 = 10100.
        assertTrue(texts(result), texts(result).contains("100元") && texts(result).contains("10300元"));
        assertTrue(rows((ListView) result.findViewById(R.id.count_result_lv)).get(2).contains("10100"));
    }

    @Test
    public void emptyOrWrongInputIsRefused() {
        CounterActivity counter = counter();
        // An empty amount is caught on the screen before any request, so the toast can be read at
        // once without waiting.
        click(root(counter), R.id.counter_btn);
        assertEquals("借款金额不能为空", ShadowToast.getTextOfLatestToast());
        type(root(counter), R.id.counter_amount_edt, "10000");
        type(root(counter), R.id.counter_annual_rate_edt, "0");
        type(root(counter), R.id.counter_deadline_edt, "3");
        click(root(counter), R.id.counter_btn);
        // A zero rate reaches the calculation and fails asynchronously, so the test waits for the
        // toast.
        until("the refusal", () -> ShadowToast.showedToast("计算失败"));
        // After the failure, the latest popup must no longer be showing.
        assertFalse("加载中 stays", shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        calculate(counter, "10000", "12", "3");
        // Cleared so the wait below cannot be satisfied by the earlier 计算失败 toast.
        ShadowToast.reset();
        type(root(counter), R.id.counter_annual_rate_edt, "0");
        click(root(counter), R.id.counter_btn);
        until("the refusal after a result", () -> ShadowToast.showedToast("计算失败"));
    }
}
