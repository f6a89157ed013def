/*
 * Tests the VIP application page. It reads the account and status, picks a customer-service person
 * from a popup list, and submits with a wrong and then a right verification code. It then checks
 * the stored vip record and, after reopening, the VIP status and chosen service person.
 */
package com.quanotix.invest.borrow;

import static com.quanotix.invest.AppTestSupport.waitForToast;
import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.server;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.borrow.BorrowSteps.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import com.quanotix.invest.activity.R;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class VipApplyTest {

    @Test
    public void applicationIsKeptAndTheUserShowsAsVip() throws Exception {
        StubServer server = server();
        BorrowSteps.openType(1, "investor1", R.id.borrow_item_purge_ly);
        BorrowSteps.confirm();
        View page = BorrowSteps.show(2, "申请VIP");
        until("the account", () -> text(page, R.id.applyvip_username_tv).equals("investor1"));
        assertEquals("普通会员", text(page, R.id.applyvip_status_tv));

        click(page, R.id.applyvip_custom_service_btn);
        // The popup is taken from the application's shadow because the app does not expose it
        // otherwise.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView().findViewById(R.id.popup_kefu_lv);
        // The list adapter is filled from the server, so the test waits until all three entries
        // exist.
        until("the customer service list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // Row 1 is 客服小李, whose id is stored as the string "2" in kfid.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("客服小李", text(page, R.id.applyvip_custom_service_tv));
        type(page, R.id.applyvip_comments_edt, "希望获得VIP服务");
        type(page, R.id.applyvip_authen_code_edt, "0000");
        click(page, R.id.applyvip_sumbit_btn);
        // "0000" does not match the code shown, so the submit is refused.
        waitForToast("请输入正确的验证码");
        // The right code is read from the code button's own text and typed back in.
        type(page, R.id.applyvip_authen_code_edt, text(page, R.id.applyvip_authen_code_btn));
        click(page, R.id.applyvip_sumbit_btn);
        waitForToast("申请成功");
        JSONObject vip = server.state.first("vips", "userId", 1);
        assertEquals("2", vip.getString("kfid"));
        assertEquals("希望获得VIP服务", vip.getString("content"));

        // Reopening loads from the server, so the status and service person shown come from the
        // stored application.
        BorrowSteps.openType(1, "investor1", R.id.borrow_item_purge_ly);
        View shown = BorrowSteps.show(2, "申请VIP");
        until("the VIP status", () -> text(shown, R.id.applyvip_status_tv).equals("您已是VIP"));
        assertEquals("客服小李", text(shown, R.id.applyvip_custom_service_tv));
    }
}
