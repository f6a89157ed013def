package com.quanotix.invest.access;

import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launch;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.signIn;
import static com.quanotix.invest.AppTestSupport.toast;
import static com.quanotix.invest.AppTestSupport.type;
import static com.quanotix.invest.access.AccessSteps.logIn;
import static com.quanotix.invest.access.AccessSteps.text;
import static com.quanotix.invest.AppTestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import com.quanotix.invest.AppTestSupport;
import com.quanotix.invest.activity.ForgetPwdActivity;
import com.quanotix.invest.activity.ForgetTradePwdActivity;
import com.quanotix.invest.activity.LoginActivity;
import com.quanotix.invest.activity.ModifyLoginPwdAtivity;
import com.quanotix.invest.activity.R;
import com.quanotix.invest.activity.TradePwdSetActivity;
import com.quanotix.invest.util.Md5Digest;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private StubServer server;

    @Before
    public void startServer() {
        server = AppTestSupport.server();
    }

    @Test
    public void resetsAForgottenLoginPasswordThenLogsInWithIt() throws Exception {
        LoginActivity login = AccessSteps.loginFromMoreTab();
        click(root(login), R.id.login_forget_pwd_tv);
        ForgetPwdActivity forget = launchNext(ForgetPwdActivity.class);
        resetLoginPwd(forget, "13800000002", null);
        waitForToast("重置成功");
        // The phone and the code are shown as typed; only the two passwords are hidden.
        for (int id : new int[] {R.id.forgetpwd_et_phone, R.id.forgetpwd_et_cerification, R.id.forgetpwd_et_userPwd}) {
            assertEquals(id == R.id.forgetpwd_et_userPwd, ((EditText) forget.findViewById(id)).getTransformationMethod() instanceof PasswordTransformationMethod);
        }
        // Success closes the reset screen, which leaves the login screen opened before it free to
        // take the new password.
        assertTrue(forget.isFinishing());

        // The same LoginActivity as before; borrower1 is the account bound to 13800000002, so the
        // reset changed that user's password.
        logIn(login, "borrower1", "fresh999", "登录成功");
    }

    @Test
    public void refusesAResetWithAWrongCodeOrAnUnknownPhone() throws Exception {
        ForgetPwdActivity forget = launch(ForgetPwdActivity.class, new Intent());
        resetLoginPwd(forget, "13800000002", "wrong");
        waitForToast("验证码不正确");
        resetLoginPwd(forget, "13912340000", null);
        waitForToast("该手机号码未注册");
    }

    @Test
    public void resetsAForgottenTradePassword() {
        signIn(RuntimeEnvironment.getApplication(), 1, "investor1");
        AccessSteps.accountEntry(R.id.trade_pwd_reset_tv);
        click(root(launchNext(TradePwdSetActivity.class)), R.id.forget_trad_pwd_tv);
        ForgetTradePwdActivity forget = launchNext(ForgetTradePwdActivity.class);

        resetTradePwd(forget, "13800000002");
        // 13800000002 is borrower1's phone, not the one bound to uid 1, so this reset is refused.
        waitForToast("手机号码与账户绑定的手机号码不一致");
        resetTradePwd(forget, "13800000001");
        waitForToast("修改成功");
        // Only the second try lands: uid 1's dealPwd now holds the hash of the password that
        // resetTradePwd types.
        assertEquals(new Md5Digest().hash("777777"), server.state.get("users", 1).optString("dealPwd"));
    }

    @Test
    public void changesTheLoginPasswordWhenTheOldOneMatches() {
        signIn(RuntimeEnvironment.getApplication(), 1, "investor1");
        AccessSteps.accountEntry(R.id.login_pwd_reset_tv);
        ModifyLoginPwdAtivity modify = launchNext(ModifyLoginPwdAtivity.class);

        // The captcha is read from the screen at each try rather than once; the trailing "0" makes
        // this one differ from it.
        changeLoginPwd(modify, "invest123", text(modify, R.id.modify_check_code_tv) + "0");
        // Read at once with no wait: a check code that doesn't match the shown one is refused
        // before any request goes out.
        assertEquals("验证码不正确", toast());
        changeLoginPwd(modify, "not-the-old-one", text(modify, R.id.modify_check_code_tv));
        waitForToast("原密码错误");
        changeLoginPwd(modify, "invest123", text(modify, R.id.modify_check_code_tv));
        waitForToast("修改成功");

        logIn(launch(LoginActivity.class, new Intent()), "investor1", "changed77", "登录成功");
    }

    @Test
    public void setsTheTradePassword() {
        // uid 3 is investor2 in the seed data, so this trade password lands on a different user
        // than the reset test's uid 1.
        signIn(RuntimeEnvironment.getApplication(), 3, "investor2");
        AccessSteps.accountEntry(R.id.trade_pwd_reset_tv);
        TradePwdSetActivity set = launchNext(TradePwdSetActivity.class);

        type(root(set), R.id.trade_pwd_edt, "246810");
        type(root(set), R.id.confirm_trade_pwd_edt, "246810");
        // The screen draws the check code itself, so the test types back the text that the view
        // shows.
        type(root(set), R.id.trade_check_code_edt, text(set, R.id.trade_check_code_tv));
        click(root(set), R.id.trade_submit_btn);
        waitForToast("设置成功");
        assertEquals(new Md5Digest().hash("246810"), server.state.get("users", 3).optString("dealPwd"));
    }

    /** Fetches a code for the phone, then resets to "fresh999" with that code (or the given one). */
    private void resetLoginPwd(ForgetPwdActivity forget, String phone, String code) throws Exception {
        type(root(forget), R.id.forgetpwd_et_phone, phone);
        ShadowToast.reset();
        click(root(forget), R.id.forgetpwd_btn_verification);
        waitForToast("成功获取验证码");
        String sent = server.state.first("smsCodes", "cellPhone", phone).getString("code");
        type(root(forget), R.id.forgetpwd_et_cerification, code == null ? sent : code);
        type(root(forget), R.id.forgetpwd_et_userPwd, "fresh999");
        type(root(forget), R.id.forgetpwd_et_reuserPwd, "fresh999");
        click(root(forget), R.id.forgetpwd_btn_confirm);
    }

    private static void resetTradePwd(ForgetTradePwdActivity forget, String phone) {
        type(root(forget), R.id.trade_phone_no_edt, phone);
        type(root(forget), R.id.trade_pwd_input_edt, "777777");
        type(root(forget), R.id.confirm_trade_pwd_input_edt, "777777");
        type(root(forget), R.id.trade_check_code_edt, text(forget, R.id.check_code_tv));
        click(root(forget), R.id.trade_pwd_submint_btn);
    }

    private static void changeLoginPwd(ModifyLoginPwdAtivity modify, String old, String captcha) {
        type(root(modify), R.id.old_pwd_edt, old);
        type(root(modify), R.id.new_pwd_edt, "changed77");
        type(root(modify), R.id.confirm_new_pwd_edt, "changed77");
        type(root(modify), R.id.modify_check_code_edt, captcha);
        click(root(modify), R.id.modify_submit_btn);
    }
}
