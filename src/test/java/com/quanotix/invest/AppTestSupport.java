package com.quanotix.invest;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.quanotix.invest.activity.MainActivity;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.StubServer;

/** What the tests share: the stand-in, waiting for the app's worker threads, and driving screens. */
public final class AppTestSupport {

    private AppTestSupport() {}

    /** The stand-in of this JVM with its seed state loaded afresh; the app posts to it. */
    public static StubServer server() {
        StubServer server = StubServer.start();
        server.reset();
        return server;
    }

    /** Runs the main looper (and its clock) until the condition holds; fails after 15 s. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Idles the main looper for the given time of its clock. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity the intent names, as the system would, and returns it resumed. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the next activity the app asked for; fails when there is none or of another class. */
    public static <T extends Activity> T launchNext(Class<T> type) {
        Intent intent = nextStarted();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to be started, got " + intent);
        }
        return launch(type, intent);
    }

    /** Keeps a login as the app's LoginTask does, for tests whose job is not the login itself. */
    public static void signIn(Context context, long uid, String name) {
        com.quanotix.invest.util.PrefsUtils.putInt(context, "id", (int) uid);
        com.quanotix.invest.util.PrefsUtils.putString(context, "uid", String.valueOf(uid));
        com.quanotix.invest.util.PrefsUtils.putBoolean(context, "isLogin", true);
        com.quanotix.invest.util.PrefsUtils.putString(context, "userName", name);
        org.json.JSONObject user = StubServer.start().state.get("users", uid);
        com.quanotix.invest.util.PrefsUtils.putString(context, "realname", user == null ? "" : user.optString("realName"));
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    /** A finger's tap on the middle of the view as the screen lays it out: it goes to whichever view takes it there. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Every text a view tree shows (visible TextViews and their subclasses), one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Clicks the row showing text in the list popup shown last (view/ListPickerDialog, popup_bottom). */
    public static void pick(String text) {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        android.widget.ListView list = popup.getContentView().findViewById(com.quanotix.invest.activity.R.id.popup_bottom_lv);
        for (int i = 0; i < list.getCount(); i++) {
            if (text.equals(String.valueOf(list.getItemAtPosition(i)).trim())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + text + " to pick");
    }

    /**
     * The main screen as the splash hands on to it, once its first tab's list has loaded, so that no answer of that
     * load reaches the screen after the test.
     */
    public static MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /**
     * Waits until no AsyncTask of the app runs or waits to run, then runs what they handed to the main looper and
     * what that posted for the next 200 ms (a list's load ends its indicators 100 ms after its rows).
     */
    public static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        until("the app's background tasks", () -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        idle(200);
    }

    /** The main screen as the splash hands on to it, showing the tab at index; returns that tab's activity. */
    public static Activity tab(int index) {
        MainActivity main = mainScreen();
        main.getTabHost().setCurrentTab(index);
        idle(100);
        return main.getLocalActivityManager().getCurrentActivity();
    }

    public static void waitForToast(String text) {
        until("the toast " + text, () -> ShadowToast.showedToast(text));
    }

    /** Waits until the activity shows the text somewhere on its screen. */
    public static void waitForText(Activity activity, String text) {
        until("the text " + text, () -> texts(root(activity)).contains(text));
    }

    /** The text of the last toast shown, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
