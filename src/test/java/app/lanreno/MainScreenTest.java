/*
 * Robolectric tests for KidsMainActivity on a 360x640 dp screen that tap its views and check the
 * intents it starts, the drawer's state and the exit dialog. Each test calls start first, which
 * builds the activity and keeps its DrawerLayout for the helpers. tapItem opens the drawer with
 * its button, runs a menu item through the NavigationView, and asserts the drawer is open before
 * the tap and closed after it. idle must follow each step that slides the drawer or posts delayed
 * work, because the drawer moves only when computeScroll is called by hand. The back-press test
 * depends on order: the first press closes the open drawer, and each later press shows a new exit
 * dialog.
 */
package app.lanreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The main screen's drawer and its items, the exit dialog, and the privacy page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainScreenTest {

    /**
     * Set by start; every helper reads these fields, so each test calls start before anything
     * else.
     */
    private KidsMainActivity main;
    private DrawerLayout drawer;

    private void start() {
        // setup runs create, start and resume, so the views can be found straight away.
        main = Robolectric.buildActivity(KidsMainActivity.class).setup().get();
        drawer = main.findViewById(R.id.activity_main);
    }

    /** Lets a second pass by; the drawer's slide advances on each frame's computeScroll, which Robolectric does not draw. */
    private void idle() {
        // Twenty steps of 50 ms make the second. Each step runs the main-looper tasks due in that
        // window, then computeScroll moves the drawer one frame.
        for (int k = 0; k < 20; k++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    /** Opens the drawer with its button, taps the item in the NavigationView's menu, returns what it started. */
    private Intent tapItem(int id) {
        main.findViewById(R.id.image_navigationdrawer).performClick();
        idle();
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        NavigationView nav = main.findViewById(R.id.nv);
        // Flags 0 run the item's selection handler just as a tap on the menu row would.
        nav.getMenu().performIdentifierAction(id, 0);
        idle();
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        // This takes the intent off the shadow's queue, so a second call returns the next started
        // intent or null.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void rateAppOpensStorePage() {
        start();
        Intent i = tapItem(R.id.nav_rateapp_fragment);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        // The whole URL is compared, http scheme included.
        assertEquals("http://play.google.com/store/apps/details?id=app.lanreno", i.getDataString());
    }

    @Test
    public void shareAppOpensChooserWithLink() {
        start();
        Intent i = tapItem(R.id.nav_shareapp_fragment);
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        Intent send = i.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only the prefix of the store link is checked, so any package id may follow it.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));
    }

    @Test
    public void moreAppsOpensDeveloperPage() {
        start();
        Intent i = tapItem(R.id.nav_moreapp_fragment);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertTrue(i.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }

    @Test
    public void privacyPageShowsAssetAndBackArrowReturns() throws Exception {
        start();
        Intent i = tapItem(R.id.nav_privacypolicy_fragment);
        assertEquals(KidsPrivacyActivity.class.getName(), i.getComponent().getClassName());
        // The privacy screen is built from the intent the main screen started, as the platform
        // would launch it.
        KidsPrivacyActivity privacy = Robolectric.buildActivity(KidsPrivacyActivity.class, i).setup().get();
        WebView web = privacy.findViewById(R.id.kidswebview);
        assertEquals("file:///android_asset/privacyoption.html", shadowOf(web).getLastLoadedUrl());
        // open throws if the asset is not packaged, and the test then fails through its throws
        // clause.
        privacy.getAssets().open("privacyoption.html").close();
        privacy.findViewById(R.id.image_back).performClick();
        // The back arrow does not finish at once; the screen finishes only after the looper has
        // run.
        assertFalse(privacy.isFinishing());
        idle();
        assertTrue(privacy.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backClosesDrawerThenAsksBeforeExit() {
        start();
        main.findViewById(R.id.image_navigationdrawer).performClick();
        idle();
        main.onBackPressed();
        idle();
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
        // Closing the drawer must not also bring up the exit dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());

        main.onBackPressed();
        AlertDialog no = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to exit ?", ((TextView) no.findViewById(android.R.id.message)).getText().toString());
        // Not cancelable, so only its buttons dismiss it.
        assertFalse(shadowOf((Dialog) no).isCancelable());
        no.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(no.isShowing());
        assertFalse(main.isFinishing());

        // Each back press shows a new dialog, so getLatestDialog now returns this one rather than
        // the dismissed one.
        main.onBackPressed();
        AlertDialog yes = (AlertDialog) ShadowDialog.getLatestDialog();
        yes.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main.isFinishing());
    }
}
