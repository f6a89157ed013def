/*
 * Round-trips the personal-information page of BorrowDetailActivity through the stub server. The
 * first test fills every field, including a head photo, an SMS code taken from server state, a
 * date from wheel dialogs and chooser picks. It saves the data and confirms that the publish page
 * no longer asks for it. It then reopens the item and compares each field. The second test checks
 * that approved data shows a masked phone number.
 */
package com.quanotix.invest.borrow;

import static com.quanotix.invest.AppTestSupport.waitForToast;
import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.server;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.borrow.BorrowSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.view.wheel.WheelView;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {

    @Test
    public void savedPersonalDataLoadsBackTheSame() throws Exception {
        StubServer server = server();
        BorrowDetailActivity detail = BorrowSteps.openType(1, "investor1", R.id.borrow_item_purge_ly);
        // The prompt shown on opening is dismissed, and its text is not checked here.
        BorrowSteps.confirm();
        View page = BorrowSteps.page(detail, "个人信息");
        // The real name is awaited because the account's data arrives from the server after the
        // page is shown.
        until("the account's own data", () -> text(page, R.id.personinfo_realname_edt).equals("王小明"));
        assertEquals("13800000001", text(page, R.id.personinfo_code_mobile_edt));

        BorrowSteps.takePhoto(detail, page.findViewById(R.id.personinfo_change_headicon_btn));
        waitForToast("头像缓存成功");
        click(page, R.id.personinfo_get_authen_code_btn);
        // The stub server records the code it sends, so the test polls for it and types it back in
        // without knowing it beforehand.
        until("the SMS code", () -> server.state.first("smsCodes", "cellPhone", "13800000001") != null);
        type(page, R.id.personinfo_code_mobile_authen_edt, server.state.first("smsCodes", "cellPhone", "13800000001").getString("code"));
        ((RadioGroup) page.findViewById(R.id.personinfo_sex_rdg)).getChildAt(1).performClick();
        click(page, R.id.personinfo_date_birth_tv);
        Dialog date = ShadowDialog.getLatestDialog();
        ((WheelView) date.findViewById(R.id.select_date_year)).setCurrentItem(1988 - 1910);
        ((WheelView) date.findViewById(R.id.select_date_month)).setCurrentItem(4);
        ((WheelView) date.findViewById(R.id.select_date_day)).setCurrentItem(19);
        // The wheels are set by index. Year index 1988 - 1910 = 78, month index 4 and day index 19
        // read back later as 1988-5-20, so the month and day wheels count from 1.
        date.findViewById(R.id.select_date_confirm_btn).performClick();
        BorrowSteps.choose(page.findViewById(R.id.personinfo_highest_edu_tv), "本科");
        // No native city is chosen, yet the reloaded page expects 杭州 for it.
        BorrowSteps.choose(page.findViewById(R.id.personinfo_nativProv_tv), "浙江");
        BorrowSteps.choose(page.findViewById(R.id.personinfo_registProv_tv), "广东");
        BorrowSteps.choose(page.findViewById(R.id.personinfo_registCity_tv), "深圳");
        type(page, R.id.personinfo_school_edt, "浙江大学");
        type(page, R.id.personinfo_live_addr_edt, "杭州市西湖区文三路8号");
        click(page, R.id.personinfo_submit_btn);
        waitForToast("提交个人信息成功");
        // Publishing on the same screen right after the save asks the server again.
        BorrowSteps.show(5, "发布借款");
        // Picking a purpose on the publish page makes the app check the personal data again. The
        // save above must already count, so the fill-in-first toast must not appear.
        BorrowSteps.choose(BorrowSteps.page(detail, "发布借款").findViewById(R.id.publish_borrow_info_tv), "生意周转");
        assertFalse(ShadowToast.showedToast("发布借款前请先填写个人信息"));
        JSONObject person = server.state.first("persons", "userId", 1);
        // The path stored under personalHead must name a file that the stub server holds, which
        // proves the head photo was uploaded.
        assertNotNull(server.file(person.getString("personalHead")));

        // A new BorrowDetailActivity loads everything from the server, so matching values prove
        // they were stored and not just left in the old views.
        BorrowDetailActivity again = BorrowSteps.openType(1, "investor1", R.id.borrow_item_purge_ly);
        View shown = BorrowSteps.show(0, "个人信息");
        until("the saved data", () -> text(shown, R.id.personinfo_school_edt).equals("浙江大学"));
        assertEquals("1988-5-20", text(shown, R.id.personinfo_date_birth_tv));
        assertEquals("本科", text(shown, R.id.personinfo_highest_edu_tv));
        assertEquals("浙江", text(shown, R.id.personinfo_nativProv_tv));
        assertEquals("杭州", text(shown, R.id.personinfo_nativCity_tv));
        assertEquals("广东", text(shown, R.id.personinfo_registProv_tv));
        assertEquals("深圳", text(shown, R.id.personinfo_registCity_tv));
        assertEquals("杭州市西湖区文三路8号", text(shown, R.id.personinfo_live_addr_edt));
        assertTrue(((RadioButton) ((RadioGroup) shown.findViewById(R.id.personinfo_sex_rdg)).getChildAt(1)).isChecked());
        // The marriage choice is never touched above but is still expected checked after
        // reloading.
        assertTrue(((RadioButton) shown.findViewById(R.id.personinfo_or_marry_rdg1)).isChecked());
        until("the head image", () -> ((ImageView) shown.findViewById(R.id.personinfo_headImg)).getDrawable() != null);
    }

    @Test
    public void approvedDataShowsThePhoneMaskedInTheMiddle() {
        BorrowSteps.openType(2, "borrower1", R.id.borrow_item_purge_ly);
        View shown = BorrowSteps.show(0, "个人信息");
        until("the approved data", () -> text(shown, R.id.personinfo_realname_edt).equals("李小红"));
        // User 2's approved data shows the phone with its middle replaced by stars, unlike user
        // 1's full number.
        assertEquals("138****00002", text(shown, R.id.personinfo_code_mobile_edt));
    }
}
