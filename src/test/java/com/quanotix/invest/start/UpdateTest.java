/*
 * Checks the update flow the main screen runs at start. A case puts a version row into the
 * server's versions table and registers, on the package manager shadow, what the archive at APK
 * holds. It then opens the main screen and watches for the downloaded file, the prompt dialog and
 * the installer intent. setUp gives the installed app the KEY signature and removes any earlier
 * download, so the file checks see only the current case's work. newerVersion, prompt and
 * assertInstallerGot are shared by the cases.
 */
package com.quanotix.invest.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import com.quanotix.invest.AppTestSupport;
import java.io.File;
import java.nio.file.Files;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.StubServer;

/**
 * The version check at start (getVersion.do). The app downloads to its fixed path
 * /sdcard/updateApk/, so the test makes /sdcard as a device has it. Robolectric can't read a
 * package archive's version and signature the way a device's package manager does, so the test
 * tells its package manager what the downloaded archive holds (this app, the newer version,
 * signed with the installed app's key, unless a case says otherwise).
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private static final String APK = "/sdcard/updateApk/sp2p-upd.apk";
    /**
     * The installed app's signature as setUp sets it. An archive registered with any other key is
     * downloaded but gives no prompt, as the last case shows.
     */
    private static final Signature KEY = new Signature("0a0b0c");
    private StubServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.server();
        context = RuntimeEnvironment.getApplication();
        // Creates /sdcard on the host file system, so the app's download has a root to write its
        // folder under.
        new File("/sdcard").mkdirs();
        // Deleting the archive first makes the exists and length checks reflect only this case's
        // download.
        Files.deleteIfExists(new File(APK).toPath());
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[] {KEY};
    }

    @Test
    public void newerVersionDownloadsThenPromptsAndInstalls() throws Exception {
        // With the network up, the app downloads first and prompts after. The file is therefore
        // already complete when the prompt shows, and its bytes are compared with what the server
        // holds for the row's file path.
        JSONObject version = newerVersion(KEY);
        AppTestSupport.mainScreen();
        AlertDialog prompt = prompt();
        assertEquals("版本更新", shadowOf(prompt).getTitle().toString());
        // The row's updMessage separates the two parts with a comma, and the prompt shows that
        // comma as a line break.
        assertEquals("修复问题\n提升速度", shadowOf(prompt).getMessage().toString());
        assertArrayEquals(server.file(version.getString("file")), Files.readAllBytes(new File(APK).toPath()));

        // The positive button starts installing the downloaded file. idle(10) lets the click's
        // work run before the next started activity is read.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestSupport.idle(10);
        assertInstallerGot(AppTestSupport.nextStarted());
    }

    @Test
    public void withoutNetworkPromptsFirstAndDownloadsOnAccept() throws Exception {
        newerVersion(KEY);
        // With no active default network the app asks before downloading, so the prompt shows
        // while APK doesn't exist yet.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        AppTestSupport.mainScreen();
        AlertDialog prompt = prompt();
        assertEquals("修复问题\n提升速度", shadowOf(prompt).getMessage().toString());
        assertTrue(!new File(APK).exists());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] installer = new Intent[1];
        // The download only starts on accept, so the installer's start is polled. The one-slot
        // array lets the lambda hand the intent out.
        AppTestSupport.until("the installer", () -> (installer[0] = AppTestSupport.nextStarted()) != null);
        assertInstallerGot(installer[0]);
    }

    @Test
    public void sameVersionOrForeignSignatureShowsNothing() throws Exception {
        // No versions row is inserted here, so there is no newer version: after a second there is
        // neither a dialog nor a file.
        AppTestSupport.mainScreen();
        AppTestSupport.idle(1000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(!new File(APK).exists());

        // A newer version whose archive carries a key other than KEY is still downloaded, as the
        // wait for a non-empty file shows, but no prompt follows it.
        newerVersion(new Signature("0d0e0f"));
        AppTestSupport.mainScreen();
        AppTestSupport.until("the download", () -> new File(APK).length() > 0);
        AppTestSupport.idle(1000);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** A version 1.1 row on the stand-in; the archive it serves is signed with the given key. */
    private JSONObject newerVersion(Signature key) throws Exception {
        // The row's file is the path server.file reads the served bytes from. The archive info
        // below claims this app's package, version 1.1 and the given key, so the cases differ only
        // in the key.
        JSONObject version = new JSONObject().put("curNum", "1.1").put("file", "files/update.apk").put("updMessage", "修复问题,提升速度");
        server.state.insert("versions", version);
        PackageInfo archive = new PackageInfo();
        archive.packageName = context.getPackageName();
        archive.versionName = "1.1";
        archive.applicationInfo = new ApplicationInfo();
        archive.applicationInfo.packageName = archive.packageName;
        archive.signatures = new Signature[] {key};
        // Robolectric's package manager then answers an archive lookup for APK with this info.
        shadowOf(context.getPackageManager()).setPackageArchiveInfo(APK, archive);
        return version;
    }

    private static AlertDialog prompt() {
        // Only a showing dialog with the update title counts, so another dialog can't be taken for
        // the prompt.
        AppTestSupport.until("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing() && "版本更新".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The installer is a VIEW intent with the package archive MIME type on the downloaded file's
     * URI.
     */
    private static void assertInstallerGot(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("application/vnd.android.package-archive", intent.getType());
        assertEquals("file://" + APK, intent.getData().toString());
    }
}
