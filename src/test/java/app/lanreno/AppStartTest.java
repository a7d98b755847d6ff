/*
 * Resolves the app's launcher entry through the package manager, starts that activity and polls in
 * real time for the intent it sends. It then builds the main screen from that same intent. The
 * test checks the drawer, the navigation view and the camera control, and renders the main
 * screen's window to a PNG file.
 */
package app.lanreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The app's start as a user sees it: the launcher activity named in the manifest shows the splash,
 * waits about two seconds, opens the main screen and finishes. Also writes target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AppStartTest {

    @Test
    public void launcherSplashOpensMainScreen() throws Exception {
        // Restricting the query to the app's own package keeps launcher entries from other
        // installed packages out of the result.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        // Exactly one launcher entry is allowed, so the choice of which activity to start is never
        // ambiguous.
        assertEquals(1, found.size());
        // asSubclass throws if the manifest entry names a class that is not an Activity, so a
        // wrong entry fails here and not later.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);

        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // The splash delay may run on wall-clock time rather than the paused looper, so this loop
        // sleeps 100 ms, idles the looper and checks again, giving up after 6000 ms.
        long end = System.currentTimeMillis() + 6000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            // peek leaves the intent queued, so the loop can test it without consuming it.
            next = shadowOf(splash).peekNextStartedActivity();
        }
        assertNotNull("splash started nothing", next);
        assertEquals(KidsMainActivity.class.getName(), next.getComponent().getClassName());
        // A short extra wait gives a finish call that comes after the start time to land before
        // isFinishing is read.
        Thread.sleep(200);
        assertTrue(splash.isFinishing());

        KidsMainActivity main = Robolectric.buildActivity(KidsMainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.activity_main) instanceof DrawerLayout);
        assertTrue(main.findViewById(R.id.nv) instanceof NavigationView);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_camera).getVisibility());

        View root = main.getWindow().getDecorView();
        // setup has laid out the decor view at the 360x640dp qualifier; a zero width or height
        // would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only a non-empty file is required; the PNG's pixels are not compared.
        assertTrue(png.length() > 0);
    }
}
