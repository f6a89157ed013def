/*
 * Tests the personal data screen of seed user 1 against the stub server. Saving needs an SMS code:
 * the tests press the get-code button, wait for the success toast, then read the code from the
 * server's smsCodes record for the user's phone. The first test edits fields and pickers, saves,
 * reopens to see the values reloaded, and checks that the credit screen now shows the data under
 * review. The second walks the submit refusals in order. The third feeds a camera result as the
 * avatar and checks that the stored personalHead names a file the server holds.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.MyAccountPersonalInfoActivity;
import com.quanotix.invest.activity.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoTest {

    /**
     * loaded must follow launchNext directly so that the latest dialog is this screen's loading
     * dialog.
     */
    private static MyAccountPersonalInfoActivity open() {
        accountEntry(1, "investor1", R.id.person_info_tv);
        MyAccountPersonalInfoActivity screen = launchNext(MyAccountPersonalInfoActivity.class);
        loaded("the personal data");
        return screen;
    }

    @Test
    public void editSaveAndReopenShowsTheSame() {
        StubServer server = AppTestSupport.server();
        MyAccountPersonalInfoActivity screen = open();
        // The phone field is prefilled with user 1's phone, the same number whose smsCodes record
        // supplies the code below.
        assertEquals("13800000001", text(screen, R.id.personinfo_code_mobile_edt));
        type(root(screen), R.id.personinfo_school_edt, "北京大学");
        type(root(screen), R.id.personinfo_live_addr_edt, "北京市海淀区1号");
        click(root(screen), R.id.personinfo_sex_rdg_women);
        click(root(screen), R.id.personinfo_or_marry_rdg1);
        // Each picker text view opens a list popup, and pick chooses the entry by its shown text.
        click(root(screen), R.id.personinfo_highest_edu_tv);
        pick("本科");
        click(root(screen), R.id.personinfo_nativProv_tv);
        pick("广东");
        click(root(screen), R.id.personinfo_nativCity_tv);
        pick("深圳");
        click(root(screen), R.id.personinfo_get_authen_code_btn);
        until("the code", () -> ShadowToast.showedToast("成功获取验证码"));
        // The code is read from the stub server's record rather than typed as a fixed value, so
        // the test follows whatever code the server made.
        String code = server.state.first("smsCodes", "cellPhone", "13800000001").optString("code");
        type(root(screen), R.id.personinfo_code_mobile_authen_edt, code);
        click(root(screen), R.id.personinfo_submit_btn);
        until("the save", () -> ShadowToast.showedToast("提交成功"));
        // A successful save finishes the screen.
        assertTrue(screen.isFinishing());

        // Reopening loads from the server, so the matching values and radio states show the save
        // was stored.
        MyAccountPersonalInfoActivity again = open();
        assertEquals("北京大学", text(again, R.id.personinfo_school_edt));
        assertEquals("北京市海淀区1号", text(again, R.id.personinfo_live_addr_edt));
        assertEquals("本科", text(again, R.id.personinfo_highest_edu_tv));
        assertEquals("广东", text(again, R.id.personinfo_nativProv_tv));
        assertEquals("深圳", text(again, R.id.personinfo_nativCity_tv));
        assertTrue(((RadioButton) again.findViewById(R.id.personinfo_sex_rdg_women)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.personinfo_or_marry_rdg1)).isChecked());
        // Handed in, the personal data waits for review on the credit screen.
        CreditIdentificationTest.assertItem(CreditIdentificationTest.open(1, "investor1"),
                R.id.person_info_authen_status_tv, "审核中", R.color.green);
    }

    @Test
    public void codeAndRequiredFieldsAreChecked() {
        StubServer server = AppTestSupport.server();
        MyAccountPersonalInfoActivity screen = open();
        // With the code field empty, the first refusal asks for a code. It is read from the latest
        // toast at once, with no until.
        click(root(screen), R.id.personinfo_submit_btn);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        type(root(screen), R.id.personinfo_code_mobile_authen_edt, "123456");
        click(root(screen), R.id.personinfo_submit_btn);
        // Typing a code before any code was requested gives a different refusal, asking to get a
        // code first.
        assertEquals("请获取验证码", ShadowToast.getTextOfLatestToast());
        click(root(screen), R.id.personinfo_get_authen_code_btn);
        until("the code", () -> ShadowToast.showedToast("成功获取验证码"));
        String code = server.state.first("smsCodes", "cellPhone", "13800000001").optString("code");
        // Chooses a wrong code that always differs from the real one: if the real code is 000000
        // it types 111111, otherwise it types 000000.
        type(root(screen), R.id.personinfo_code_mobile_authen_edt, code.equals("000000") ? "111111" : "000000");
        click(root(screen), R.id.personinfo_submit_btn);
        until("the refusal", () -> ShadowToast.showedToast("验证码不正确"));
        // With the right code typed back, an emptied real name is the next refusal; unlike the
        // first two, this one is awaited with until.
        type(root(screen), R.id.personinfo_code_mobile_authen_edt, code);
        type(root(screen), R.id.personinfo_realname_edt, "");
        click(root(screen), R.id.personinfo_submit_btn);
        until("the refusal", () -> ShadowToast.showedToast("请输入真实姓名"));
        assertFalse(screen.isFinishing());
        // No persons record for user 1 shows that none of the refused submits stored anything.
        assertNull(server.state.first("persons", "userId", 1));
    }

    @Test
    public void avatarIsUploadedSavedAndShownOnReopen() {
        StubServer server = AppTestSupport.server();
        MyAccountPersonalInfoActivity screen = open();
        click(root(screen), R.id.personinfo_change_headicon_btn);
        // The change-avatar button shows a popup, taken as the latest popup window from the
        // application shadow.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        clickButton(picker.getContentView(), "拍照");
        // Pressing the 拍照 button must start a camera capture for result, checked through its
        // intent action.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // External storage is set to mounted before the result is delivered to the screen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The result carries an 8×8 ARGB bitmap under the data extra, the extra where
        // ACTION_IMAGE_CAPTURE returns its thumbnail.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, photo);
        // The avatar upload finishes with its own toast before the form is saved.
        until("the upload", () -> ShadowToast.showedToast("头像缓存成功"));

        click(root(screen), R.id.personinfo_get_authen_code_btn);
        until("the code", () -> ShadowToast.showedToast("成功获取验证码"));
        type(root(screen), R.id.personinfo_code_mobile_authen_edt,
                server.state.first("smsCodes", "cellPhone", "13800000001").optString("code"));
        click(root(screen), R.id.personinfo_submit_btn);
        until("the save", () -> ShadowToast.showedToast("提交成功"));
        // personalHead holds the key of the uploaded file, and server.file must find a file under
        // that key.
        String head = server.state.first("persons", "userId", 1).optString("personalHead");
        assertNotNull(server.file(head));

        MyAccountPersonalInfoActivity again = open();
        ImageView headImage = again.findViewById(R.id.personinfo_headImg);
        // The head image counts as shown once its drawable is a BitmapDrawable.
        until("the head shown", () -> headImage.getDrawable() instanceof BitmapDrawable);
    }

    /**
     * Walks the view tree recursively and clicks every Button whose text equals the label. A match
     * does not stop the walk, and a view that is neither a Button nor a ViewGroup is left alone.
     */
    private static void clickButton(View root, String label) {
        if (root instanceof Button && label.equals(((Button) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickButton(((ViewGroup) root).getChildAt(i), label);
            }
        }
    }
}
