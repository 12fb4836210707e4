package com.sohu.mobile;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way a launcher does, under Robolectric (README: "Start the app"): the
 * Application named in the manifest, then the launcher activity; lets the main looper run
 * (the splash countdown), follows each activity the app starts, prints each one it reaches and
 * writes a PNG of the last screen to target/start.png. Not part of the test suite (its name is
 * no test's): run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // Null when no activity in the manifest handles the launcher category.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest declares no launcher activity", intent);
        Activity activity = launch(intent);
        // 100 steps of 100 ms give 10 s of main-looper time. The loop never stops early, so later
        // starts such as a splash hand-over are still followed.
        for (int step = 0; step < 100; step++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            // Starts made from the application context are recorded on the application's shadow,
            // and those made from an activity on that activity's shadow, so both are checked.
            // getNextStartedActivity removes what it returns.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(activity).getNextStartedActivity();
            }
            // An intent with no component cannot be built into an activity and is skipped.
            if (next != null && next.getComponent() != null) {
                activity = launch(next);
            }
        }
        View root = activity.getWindow().getDecorView().getRootView();
        // The decor view can still be 0 by 0 when it has not been laid out. The 1080 by 1920
        // fallback keeps createBitmap from throwing on a zero size.
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode is what makes this draw real pixels.
        root.draw(new Canvas(bitmap));
        // Relative to the working directory.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("on screen: " + activity.getClass().getName() + "; picture: " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("reached: " + type.getName());
        return activity;
    }
}
