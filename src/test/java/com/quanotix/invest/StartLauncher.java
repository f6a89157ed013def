package com.quanotix.invest;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.quanotix.invest.activity.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README), not part of the test suite: Robolectric is the Android host. It
 * starts the stand-in server, launches the app's launcher activity as the manifest declares it,
 * lets it go on to the main screen, saves a screenshot to target/start.png and prints the texts
 * the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    @Test
    public void start() throws Exception {
        AppTestSupport.server();
        Application app = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        main.setClassName(app, launcher.getName());
        Robolectric.buildActivity(launcher, main).setup();
        Intent[] next = new Intent[1];
        AppTestSupport.until("the splash to open the main screen", () -> (next[0] = AppTestSupport.nextStarted()) != null);
        Activity screen = AppTestSupport.launch(MainActivity.class, next[0]);
        AppTestSupport.settle(); // the first tab's list has loaded
        AppTestSupport.idle(2000);
        View root = screen.getWindow().getDecorView();
        // A frame's drawing time, as ViewRootImpl sets it before it draws (else finished animations draw at time 0).
        org.robolectric.util.ReflectionHelpers.setField(org.robolectric.util.ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", android.os.SystemClock.uptimeMillis());
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getSimpleName() + ", now showing " + screen.getClass().getSimpleName()
                + " (screenshot: " + file.getAbsolutePath() + "). Its texts:\n" + AppTestSupport.texts(root));
    }
}
