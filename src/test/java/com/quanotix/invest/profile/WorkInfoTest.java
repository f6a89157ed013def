/*
 * Tests the work data screen of seed user 1, reached from the account tab, with loaded waiting for
 * its loading dialog. The first test fills the text fields and the income, province and city
 * pickers, saves, and reopens the screen to see the values reloaded; unlike the personal data
 * screen, no SMS code is needed. The second test checks the order of refusals: company name, then
 * monthly income, then job title.
 */
package com.quanotix.invest.profile;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.profile.ProfileSteps.accountEntry;
import static com.quanotix.invest.profile.ProfileSteps.loaded;
import static com.quanotix.invest.AppTestSupport.pick;
import static com.quanotix.invest.profile.ProfileSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.MyAccountPerWorkInfoActivtiy;
import com.quanotix.invest.activity.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WorkInfoTest {

    private static MyAccountPerWorkInfoActivtiy open() {
        accountEntry(1, "investor1", R.id.work_info_tv);
        MyAccountPerWorkInfoActivtiy screen = launchNext(MyAccountPerWorkInfoActivtiy.class);
        // loaded must come right after launchNext so that the latest dialog is this screen's
        // loading dialog.
        loaded("the work data");
        return screen;
    }

    @Test
    public void editSaveAndReopenShowsTheSame() {
        AppTestSupport.server();
        MyAccountPerWorkInfoActivtiy screen = open();
        type(root(screen), R.id.workinfo_unit_name_edt, "杭州某贸易公司");
        type(root(screen), R.id.workinfo_job_edt, "经理");
        type(root(screen), R.id.workinfo_direct_contact_name_edt, "王大明");
        // The contact phone is typed but not checked after reopening.
        type(root(screen), R.id.workinfo_direct_contact_phone_edt, "13900000001");
        // Each picker opens a list popup, and pick chooses the entry by its shown text.
        click(root(screen), R.id.workinfo_month_income_tv);
        pick("5000-10000");
        click(root(screen), R.id.workinfo_provinc_tv);
        pick("浙江");
        click(root(screen), R.id.workinfo_city_tv);
        pick("宁波");
        click(root(screen), R.id.workinfo_submit_btn);
        until("the save", () -> ShadowToast.showedToast("提交成功"));
        // A successful save finishes the screen.
        assertTrue(screen.isFinishing());

        // Reopening loads from the server, so matching values show the save was stored.
        MyAccountPerWorkInfoActivtiy again = open();
        assertEquals("杭州某贸易公司", text(again, R.id.workinfo_unit_name_edt));
        assertEquals("经理", text(again, R.id.workinfo_job_edt));
        assertEquals("王大明", text(again, R.id.workinfo_direct_contact_name_edt));
        assertEquals("5000-10000", text(again, R.id.workinfo_month_income_tv));
        assertEquals("浙江", text(again, R.id.workinfo_provinc_tv));
        assertEquals("宁波", text(again, R.id.workinfo_city_tv));
    }

    @Test
    public void requiredFieldsAreChecked() {
        AppTestSupport.server();
        MyAccountPerWorkInfoActivtiy screen = open();
        click(root(screen), R.id.workinfo_submit_btn);
        // Each refusal is read straight from the latest toast, with no until. Each step fills only
        // the field the previous toast asked for, so the next message in the order shows.
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        type(root(screen), R.id.workinfo_unit_name_edt, "杭州某贸易公司");
        click(root(screen), R.id.workinfo_submit_btn);
        assertEquals("请选择月收入", ShadowToast.getTextOfLatestToast());
        click(root(screen), R.id.workinfo_month_income_tv);
        pick("1000以下");
        click(root(screen), R.id.workinfo_submit_btn);
        assertEquals("请输入职位", ShadowToast.getTextOfLatestToast());
        // None of the refused submits finishes the screen.
        assertFalse(screen.isFinishing());
    }
}
