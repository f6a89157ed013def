package com.quanotix.invest.access;

import static com.quanotix.invest.AppTestSupport.tab;
import static com.quanotix.invest.AppTestSupport.waitForToast;
import static com.quanotix.invest.AppTestSupport.click;
import static com.quanotix.invest.AppTestSupport.launchNext;
import static com.quanotix.invest.AppTestSupport.root;
import static com.quanotix.invest.AppTestSupport.type;

import android.app.Activity;
import android.widget.TextView;
import com.quanotix.invest.activity.LoginActivity;
import com.quanotix.invest.activity.R;

/** The steps the access tests share: reaching the screens from the app's start, and logging in. */
final class AccessSteps {

    private AccessSteps() {}

    /** The login screen, opened from the More tab. */
    static LoginActivity loginFromMoreTab() {
        click(root(tab(4)), R.id.more_ll_login);
        return launchNext(LoginActivity.class);
    }

    /** Clicks an entry of the account tab's first page (the user must be signed in to get past it). */
    static void accountEntry(int id) {
        click(root(tab(3)), id);
    }

    /** Types the name and password, clicks login and waits for the toast that answers it. */
    static void logIn(LoginActivity login, String name, String password, String expectedToast) {
        type(root(login), R.id.login_username_input_edt, name);
        type(root(login), R.id.login_pwd_input_edt, password);
        click(root(login), R.id.login_btn);
        waitForToast(expectedToast);
    }


    /** The text a view shows, e.g. a locally drawn check code. */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
