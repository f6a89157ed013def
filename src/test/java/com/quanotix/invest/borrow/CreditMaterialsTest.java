/*
 * Checks that pictures uploaded on the basic and optional materials pages of BorrowDetailActivity
 * are stored and shown again when the item is reopened. Each upload goes through
 * BorrowSteps.takePhoto and is confirmed by its toast. Reopening then checks that uploaded items
 * read as under review and untouched ones as not uploaded.
 */
package com.quanotix.invest.borrow;

import static com.quanotix.invest.AppTestSupport.waitForToast;
import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.server;
import static com.quanotix.invest.AppTestSupport.until;
import static com.quanotix.invest.borrow.BorrowSteps.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageView;
import com.quanotix.invest.activity.BorrowDetailActivity;
import com.quanotix.invest.activity.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreditMaterialsTest {

    @Test
    public void uploadedPicturesShowInTheListsAfterwards() {
        server();
        BorrowDetailActivity detail = BorrowSteps.openType(3, "investor2", R.id.borrow_item_purge_ly);
        View essential = BorrowSteps.show(3, "基本信息认证");
        // Waiting for the not-uploaded status shows that the page has loaded its materials before
        // a photo is taken.
        until("the basic materials", () -> text(essential, R.id.essential_iddent_status_tv).equals("未上传"));
        BorrowSteps.takePhoto(detail, essential.findViewById(R.id.essential_iddent_btn));
        waitForToast("身份证上传成功");
        View optional = BorrowSteps.show(4, "可选信息认证");
        until("the optional materials", () -> text(optional, R.id.choose_house_tv).equals("未上传"));
        BorrowSteps.takePhoto(detail, optional.findViewById(R.id.choose_house_btn));
        waitForToast("‘房产证’提交成功");
        BorrowSteps.takePhoto(detail, optional.findViewById(R.id.choose_car_btn));
        waitForToast("‘购车证明’提交成功");
        // The car upload already showed the same toast text, so recorded toasts are cleared first.
        // Without this, waitForToast could match the old toast instead of one raised by the submit
        // click.
        ShadowToast.reset();
        click(optional, R.id.choose_submit_btn);
        waitForToast("‘购车证明’提交成功");

        // Reopening checks the stored state. Untouched items are awaited as the sign that loading
        // has finished, and uploaded items must read as under review.
        BorrowDetailActivity again = BorrowSteps.openType(3, "investor2", R.id.borrow_item_purge_ly);
        View essentialAgain = BorrowSteps.show(3, "基本信息认证");
        until("the basic materials again", () -> text(essentialAgain, R.id.essential_income_status_tv).equals("未上传"));
        assertEquals("审核中", text(essentialAgain, R.id.essential_iddent_status_tv));
        View optionalAgain = BorrowSteps.show(4, "可选信息认证");
        until("the optional materials again", () -> text(optionalAgain, R.id.choose_other_status_tv).equals("未上传"));
        assertEquals("审核中", text(optionalAgain, R.id.choose_house_tv));
        // The stored picture loads after the status text, so its drawable is polled rather than
        // checked once.
        until("the house certificate's picture", () -> ((ImageView) optionalAgain.findViewById(R.id.choose_house_img)).getDrawable() != null);
    }
}
