/*
 * Round-trips the work-information page for investor2. It waits for the previously stored data,
 * checks a row label, and checks that an empty company name is refused. It then changes several
 * fields, saves them, and reopens the item to compare the values with what was entered.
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
import android.view.ViewGroup;
import android.widget.TextView;
import com.quanotix.invest.activity.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkDataTest {

    @Test
    public void savedWorkDataLoadsBackTheSame() {
        server();
        BorrowSteps.openType(3, "investor2", R.id.borrow_item_purge_ly);
        View page = BorrowSteps.show(1, "工作信息");
        // Name and province are both awaited because the page is not fully loaded until both are
        // filled.
        until("the data handed in before", () -> text(page, R.id.workinfo_unit_name_edt).equals("广州某科技有限公司")
                && text(page, R.id.workinfo_provinc_tv).equals("广东"));
        assertEquals("广州", text(page, R.id.workinfo_city_tv));
        // The trade row's label sits in the first child of the value view's parent, so it is read
        // from there.
        ViewGroup tradeRow = (ViewGroup) page.findViewById(R.id.workinfo_company_line_tv).getParent();
        assertEquals("公司行业：", ((TextView) tradeRow.getChildAt(0)).getText().toString());
        type(page, R.id.workinfo_unit_name_edt, "");
        click(page, R.id.workinfo_submit_btn);
        // The empty company name is refused with its own toast before anything is saved.
        waitForToast("请输入公司名称");

        type(page, R.id.workinfo_unit_name_edt, "明远科技有限公司");
        BorrowSteps.choose(page.findViewById(R.id.workinfo_profession_tv), "私营企业主");
        BorrowSteps.choose(page.findViewById(R.id.workinfo_provinc_tv), "浙江");
        BorrowSteps.choose(page.findViewById(R.id.workinfo_city_tv), "宁波");
        BorrowSteps.choose(page.findViewById(R.id.workinfo_month_income_tv), "10000-20000");
        type(page, R.id.workinfo_direct_contact_name_edt, "张小山");
        click(page, R.id.workinfo_submit_btn);
        waitForToast("提交工作信息成功");

        // On reloading, the company type and job fields that were never changed keep their earlier
        // stored values, 一般民营企业 and 工程师.
        BorrowSteps.openType(3, "investor2", R.id.borrow_item_purge_ly);
        View shown = BorrowSteps.show(1, "工作信息");
        until("the saved data", () -> text(shown, R.id.workinfo_unit_name_edt).equals("明远科技有限公司")
                && text(shown, R.id.workinfo_provinc_tv).equals("浙江"));
        assertEquals("私营企业主", text(shown, R.id.workinfo_profession_tv));
        assertEquals("宁波", text(shown, R.id.workinfo_city_tv));
        assertEquals("一般民营企业", text(shown, R.id.workinfo_company_type_tv));
        assertEquals("10000-20000", text(shown, R.id.workinfo_month_income_tv));
        assertEquals("工程师", text(shown, R.id.workinfo_job_edt));
        assertEquals("张小山", text(shown, R.id.workinfo_direct_contact_name_edt));
    }
}
