/*
 * Covers binding and changing a bank card for the fixture borrower, and the checks the card form
 * applies before anything is stored. The fill, code and submit helpers type into the form's
 * fields, request an SMS code, and submit with a given code. code reads the code the stub server
 * recorded for PHONE, so a real code is only known after that request. Each test ends by checking
 * the server's bankCards table: one card after add and change, none after refused submissions.
 */
package com.quanotix.invest.money;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.money.MoneySteps.openEntry;
import static com.quanotix.invest.AppTestSupport.waitForText;
import static com.quanotix.invest.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.BankCardManagement1Activity;
import com.quanotix.invest.activity.BankCardManagementActivity;
import com.quanotix.invest.activity.R;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * The borrower's cell phone in the fixture; the SMS code is looked up by this number.
     */
    private static final String PHONE = "13800000051";
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = AppTestSupport.server();
        // The fixture must be seeded before the borrower can sign in or have a card added.
        MoneySteps.fixture(server);
    }

    @Test
    public void addsACardWithACodeListsItAndChangesIt() throws Exception {
        openEntry(MoneySteps.account(MoneySteps.BORROWER, "borrower51"), 0, R.id.bank_car_managent_tv);
        BankCardManagement1Activity cards = launchNext(BankCardManagement1Activity.class);
        // With no card bound, the card list tells the user so on opening.
        waitForToast("未填写银行卡信息");
        click(root(cards), R.id.add_bank_card_btn);

        BankCardManagementActivity form = launchNext(BankCardManagementActivity.class);
        fill(form, "招商银行", "6225880112345678", PHONE);
        // The code is requested from the same form it is submitted with.
        submit(form, code(form));
        waitForToast("添加成功！");
        cards = launchNext(BankCardManagement1Activity.class);
        waitForText(cards, "6225880112345678");
        waitForText(cards, "已绑定");
        // The realName the fixture gives the borrower.
        waitForText(cards, "赵借款");

        click(root(cards), R.id.switch_bank_card_btn);
        form = launchNext(BankCardManagementActivity.class);
        // The change form opens with the bound card number already filled in.
        assertEquals("6225880112345678", ((EditText) form.findViewById(R.id.bank_card_no_edt)).getText().toString());
        type(root(form), R.id.open_account_bank_edt, "中国银行");
        type(root(form), R.id.mobile_number_input_edt, PHONE);
        submit(form, code(form));
        waitForToast("修改成功！");
        waitForText(launchNext(BankCardManagement1Activity.class), "中国银行");
        JSONObject card = server.state.first("bankCards", "userId", MoneySteps.BORROWER);
        assertEquals("中国银行", card.getString("bankName"));
        // Still one row: changing a card updates it instead of adding another.
        assertEquals(1, server.state.where("bankCards", "userId", MoneySteps.BORROWER).size());
    }

    @Test
    public void refusesABadCardNumberOrPhoneAMissingOrWrongCode() {
        // Signs in directly and opens the form with an empty intent, skipping the account tab.
        AppTestSupport.signIn(org.robolectric.RuntimeEnvironment.getApplication(), MoneySteps.BORROWER, "borrower51");
        BankCardManagementActivity form = AppTestSupport.launch(BankCardManagementActivity.class, new android.content.Intent());
        fill(form, "招商银行", "6225880112345678", "12345678901");
        click(root(form), R.id.mobile_verification_code_btn);
        // Read right after the click without waiting, so this check runs before any reply comes
        // back.
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        fill(form, "招商银行", "6225880112345678", PHONE);
        submit(form, "123456");
        // Submitting before any code has been requested is refused in the same immediate way.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());

        String code = code(form);
        // An eight-digit card number, sent with a valid code; this refusal arrives asynchronously,
        // so it is waited for.
        fill(form, "招商银行", "62258801", PHONE);
        submit(form, code);
        waitForToast("银行卡号格式不正确");
        fill(form, "招商银行", "6225880112345678", PHONE);
        // Chooses whichever of two fixed codes differs from the one actually sent.
        submit(form, code.equals("000000") ? "111111" : "000000");
        waitForToast("验证码不正确");
        // None of the refused attempts stored a card.
        assertEquals(0, server.state.where("bankCards", "userId", MoneySteps.BORROWER).size());
    }

    private static void fill(BankCardManagementActivity form, String bank, String cardNo, String phone) {
        type(root(form), R.id.open_account_bank_edt, bank);
        // The branch field is always the same value; only bank, card number and phone vary between
        // calls.
        type(root(form), R.id.open_account_subbank_edt, "深圳分行");
        type(root(form), R.id.bank_card_no_edt, cardNo);
        type(root(form), R.id.mobile_number_input_edt, phone);
    }

    private String code(BankCardManagementActivity form) {
        click(root(form), R.id.mobile_verification_code_btn);
        waitForToast("成功获取验证码");
        // Waits until the stub server holds a code for PHONE, then returns it.
        return MoneySteps.smsCode(server, PHONE);
    }

    private static void submit(BankCardManagementActivity form, String code) {
        // Clears earlier toasts so that the latest-toast checks after a submit see only this
        // submit's message.
        ShadowToast.reset();
        type(root(form), R.id.check_code_edt, code);
        click(root(form), R.id.submint_btn);
    }
}
