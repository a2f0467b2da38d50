/*
 * Starts the app the way a device launcher would and checks its first screen. The manifest's
 * single MAIN/LAUNCHER activity is looked up through the package manager, built with that intent
 * through its full lifecycle, and given a second of main-looper time. Its onboarding subtitle is
 * then compared with the first entry of onboarding_new_subtitles, and the decor view is drawn into
 * a bitmap and saved as a PNG.
 */
package com.evdaria.chromecastapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import standin.StandInServer;

/**
 * The program's start, as the README's start command runs it: the launcher intent of the manifest
 * is resolved, that activity starts with the stand-in server running, and what the screen shows is
 * written to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest {
    @Test
    public void launcherOpensTheOnboardingScreen() throws Exception {
        StandInServer.start();
        // Limiting the intent to the application's own package keeps other packages' launcher
        // activities out of the lookup.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        // Zero or several launcher activities fail here instead of one being picked.
        assertEquals(1, found.size());
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        // The class is loaded from the manifest's name, so the test follows whatever activity the
        // manifest declares; asSubclass throws ClassCastException if it is not an Activity.
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible in order.
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // Idling the main looper for one second of virtual time runs work posted during startup,
        // including delayed work due within that second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView subtitle = activity.findViewById(R.id.ob_subtitle);
        // isShown also requires every ancestor to be visible and the view to be attached.
        assertTrue(subtitle.isShown());
        assertEquals(activity.getResources().getStringArray(R.array.onboarding_new_subtitles)[0], subtitle.getText().toString());

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so the qualifiers in @Config decide it;
        // NATIVE graphics mode makes draw produce real pixels.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // The result of mkdirs is ignored; an existing directory is fine.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The quality argument has no effect on lossless PNG output.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("START " + type.getName() + " -> target/start.png");
    }
}
