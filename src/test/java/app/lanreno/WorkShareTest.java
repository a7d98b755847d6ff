/*
 * Robolectric tests for the My Work grid of saved pictures and for the share screen it opens.
 * Helpers write small JPEGs into the app's folder in external storage. They open My Work from the
 * main screen with storage permission granted, and tap a grid cell to build the share screen from
 * the intent that the tap started. Each test then clicks buttons and checks what followed: started
 * intents, toasts, dialogs, the wallpaper shadow, the rateuspref preferences and the files left on
 * disk. The package-manager shadow and rateuspref are the state that tests set up before clicking.
 */
package app.lanreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** My Work (the grid of pictures saved by the app) and the share screen opened from it or from a save. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class WorkShareTest {

    /**
     * The application context behind every file path, preference and package-manager shadow used
     * here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Class names match the entries that started() reports for explicit intents, so lists of
     * expected starts can be compared directly.
     */
    private final String work = KidsWorkActivity.class.getName();
    private final String main = KidsMainActivity.class.getName();

    /** A picture as saveImage writes it: a JPEG in external storage/app_name/. */
    private File saved(String name, int color) throws Exception {
        // The folder is external storage plus the app_name string, the same place the grid reads
        // from.
        File dir = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
        // The folder must exist before the FileOutputStream opens a file in it. A false return, as
        // when the folder already exists, is ignored.
        dir.mkdirs();
        File f = new File(dir, name);
        // 40×40 pixels; the wallpaper test samples (20, 20), the centre of this picture.
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // JPEG at quality 90 is lossy, so colours are checked with red()'s thresholds rather
            // than exact equality.
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    /** Started intents, oldest first: component class name, or else action and data. */
    private List<String> started(Activity a) {
        List<String> l = new ArrayList<>();
        // Drains the shadow's list of started intents until it is empty. Each pop gives the newest
        // remaining intent, so inserting at index 0 rebuilds start order.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            l.add(0, i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData());
        }
        return l;
    }

    /** Main screen's My Work button with the storage permission granted. */
    private KidsWorkActivity openWork() {
        // Granting first makes the My Work click start the grid screen instead of asking for
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        KidsMainActivity m = Robolectric.buildActivity(KidsMainActivity.class).setup().get();
        m.findViewById(R.id.main_mywork).performClick();
        // Advancing the main looper 300 ms lets callbacks posted or delayed by the click run
        // before the started intent is read.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // Building from the intent that the main screen started carries its extras into the grid
        // screen.
        KidsWorkActivity w = Robolectric.buildActivity(KidsWorkActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        // Idling again lets the grid lay out, so findViewHolderForAdapterPosition has view holders
        // to return.
        ShadowLooper.idleMainLooper();
        return w;
    }

    /** A saved red picture opened on the share screen by tapping it in My Work. */
    private ShareKidsImageActivity fromWork() throws Exception {
        // The only picture in the folder, so it lands at adapter position 0.
        saved("KidsStyle-7.jpg", Color.RED);
        KidsWorkActivity w = openWork();
        ((RecyclerView) w.findViewById(R.id.RecyclerView_mywork)).findViewHolderForAdapterPosition(0).itemView.performClick();
        return Robolectric.buildActivity(ShareKidsImageActivity.class, shadowOf(w).getNextStartedActivity()).setup().get();
    }

    /**
     * Polls at most 200 times with 20 ms real sleeps, about 4 s, because image loading finishes
     * off the main thread. Idling then delivers its results. On timeout it returns quietly and the
     * caller reads whatever drawable is there.
     */
    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Wide thresholds absorb JPEG artefacts: pure red (255, 0, 0) passes, while pure blue (0, 0,
     * 255) fails on red > 200.
     */
    private static boolean red(int c) {
        return Color.red(c) > 200 && Color.green(c) < 60 && Color.blue(c) < 60;
    }

    /** Centre colour of what an ImageView shows once Glide has delivered. */
    private static int shown(ImageView v) throws InterruptedException {
        // The share screen first sets a bitmap-less drawable; Glide's picture arrives after it.
        idleUntil(() -> v.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) v.getDrawable()).getBitmap() != null);
        Drawable d = v.getDrawable();
        // Drawing into a fixed 20×20 bitmap and sampling (10, 10) reads the centre regardless of
        // the view's size or scale type.
        Bitmap b = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 20, 20);
        d.draw(new Canvas(b));
        return b.getPixel(10, 10);
    }

    /**
     * The click opens an AlertDialog, taken as the latest shown. Pressing button which then idles,
     * so work posted by its handler runs. The dialog is returned so callers can check its message
     * and state.
     */
    private static AlertDialog click(View button, int which) {
        button.performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
        return d;
    }

    @Test
    public void myWorkAsksStoragePermissionWithCode503AndOpensOnGrant() {
        KidsMainActivity m = Robolectric.buildActivity(KidsMainActivity.class).setup().get();
        m.findViewById(R.id.main_mywork).performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // The storage permission request must use request code 503; the grant and denial below are
        // fed back with that same code.
        assertEquals(503, shadowOf(m).getLastRequestedPermission().requestCode);
        assertFalse(started(m).contains(work));
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // A denial gives a toast and starts nothing; only the later grant starts My Work, exactly
        // once.
        m.onRequestPermissionsResult(503, perms, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Please allow Permission", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), started(m));
        m.onRequestPermissionsResult(503, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of(work), started(m));
    }

    @Test
    public void gridShowsSavedPicturesInReverseListingOrderAndOpensShare() throws Exception {
        File dir = saved("KidsStyle-1.jpg", Color.RED).getParentFile();
        saved("KidsStyle-2.jpg", Color.BLUE);
        // Listing order from listFiles is not fixed, so it is captured before opening the grid and
        // the expected colours are derived from it.
        File[] listing = dir.listFiles();
        KidsWorkActivity w = openWork();
        RecyclerView grid = w.findViewById(R.id.RecyclerView_mywork);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(View.INVISIBLE, w.findViewById(R.id.tvNoimage).getVisibility());
        // Two columns; with two pictures, position 1 is the second cell.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(2, grid.getAdapter().getItemCount());
        ImageView last = (ImageView) grid.findViewHolderForAdapterPosition(1).itemView;
        // The grid shows the listing in reverse, so position 1 holds listing[0]. Its colour is red
        // if KidsStyle-1 came first, else blue.
        int listedFirst = listing[0].getName().equals("KidsStyle-1.jpg") ? Color.RED : Color.BLUE;
        assertEquals(red(listedFirst), red(shown(last)));

        last.performClick();
        Intent next = shadowOf(w).getNextStartedActivity();
        assertEquals(listing[0].getAbsolutePath(), next.getStringExtra("filepath"));
        // The position extra equals the tapped adapter position, 1 here.
        assertEquals(1, next.getIntExtra("position", -1));
        ShareKidsImageActivity share = Robolectric.buildActivity(ShareKidsImageActivity.class, next).setup().get();
        assertEquals(red(listedFirst), red(shown(share.findViewById(R.id.imageShare))));
    }

    @Test
    public void emptyFolderShowsNoImageText() {
        KidsWorkActivity w = openWork();
        assertEquals(View.VISIBLE, w.findViewById(R.id.tvNoimage).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.RecyclerView_mywork).getVisibility());
    }

    @Test
    public void shareScreenFromSaveShowsImagepath() throws Exception {
        // A screen opened after saving gets the picture under "imagepath", while My Work sends
        // "filepath".
        Intent fromSave = new Intent(app, ShareKidsImageActivity.class).putExtra("imagepath", saved("KidsStyle-3.jpg", Color.RED).getAbsolutePath());
        ShareKidsImageActivity share = Robolectric.buildActivity(ShareKidsImageActivity.class, fromSave).setup().get();
        assertTrue(red(shown(share.findViewById(R.id.imageShare))));
    }

    @Test
    public void facebookSharesWithFirstFaceTargetElseToasts() throws Exception {
        ShareKidsImageActivity share = fromWork();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Another package that accepts image sends must not satisfy the Facebook button; with only
        // WhatsApp registered, the click toasts and starts nothing.
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("image/*");
        ComponentName other = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        pm.addActivityIfNotPresent(other);
        pm.addIntentFilterForActivity(other, send);
        share.findViewById(R.id.img_facebook).performClick();
        assertEquals("Facebook not installed in your phone!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), started(share));

        ComponentName face = new ComponentName("com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
        pm.addActivityIfNotPresent(face);
        pm.addIntentFilterForActivity(face, send);
        share.findViewById(R.id.img_facebook).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.facebook.katana", sent.getPackage());
        // The stream is a file Uri built from the share screen's filePath field.
        assertEquals(Uri.fromFile(new File(share.filePath)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void instagramGetsPictureWhenInstalledElseToasts() throws Exception {
        ShareKidsImageActivity share = fromWork();
        share.findViewById(R.id.img_instagram).performClick();
        assertEquals("Instagram not installed in your phone!", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), started(share));

        ComponentName insta = new ComponentName("com.instagram.android", "com.instagram.mainactivity.MainActivity");
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.addActivityIfNotPresent(insta);
        // Registering a MAIN/LAUNCHER activity for the Instagram package is what turns the toast
        // into a SEND pinned to that package.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(insta, launcher);
        share.findViewById(R.id.img_instagram).performClick();
        Intent sent = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.instagram.android", sent.getPackage());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void generalShareOffersChooserWithPictureStream() throws Exception {
        ShareKidsImageActivity share = fromWork();
        share.findViewById(R.id.img_generalShare).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Uri.fromFile(new File(share.filePath)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void wallpaperAsksThenSetsPicture() throws Exception {
        ShareKidsImageActivity share = fromWork();
        View button = share.findViewById(R.id.image_wallpaper);
        // Pressing No closes the dialog and leaves the system wallpaper unset.
        AlertDialog d = click(button, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Do you want to set as wallpaper?", ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertFalse(d.isShowing());
        ShadowWallpaperManager wm = shadowOf(WallpaperManager.getInstance(app));
        assertEquals(null, wm.getBitmap(WallpaperManager.FLAG_SYSTEM));

        d = click(button, AlertDialog.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
        // Yes sets the saved red picture as the system wallpaper; its centre pixel (20, 20) is
        // sampled.
        assertTrue(red(wm.getBitmap(WallpaperManager.FLAG_SYSTEM).getPixel(20, 20)));
        assertEquals("Wallpaper set in your phone", ShadowToast.getTextOfLatestToast());
        // the platform refuses setBitmap to an app that does not ask for this permission
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS)
                .requestedPermissions).contains(Manifest.permission.SET_WALLPAPER));
    }

    @Test
    public void deleteAsksNoKeepsYesDeletesAndReopensMyWork() throws Exception {
        ShareKidsImageActivity share = fromWork();
        // The file is kept so its existence can be checked after each answer.
        File file = new File(share.filePath);
        View button = share.findViewById(R.id.delete_image);
        AlertDialog d = click(button, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Are you sure to delete ?", ((android.widget.TextView) d.findViewById(android.R.id.message)).getText().toString());
        assertFalse(d.isShowing());
        assertTrue(file.exists());
        assertEquals(List.of(), started(share));

        click(button, AlertDialog.BUTTON_POSITIVE);
        assertFalse(file.exists());
        List<String> next = started(share);
        // started() lists oldest first, so the last entry is the most recent start, My Work.
        assertEquals(work, next.get(next.size() - 1));
        // A fresh My Work reads the folder again. With the only picture deleted, its paths drop
        // the file and the no-image text shows.
        KidsWorkActivity w = Robolectric.buildActivity(KidsWorkActivity.class, new Intent(app, KidsWorkActivity.class)).setup().get();
        assertFalse(w.workPaths.contains(file.getAbsolutePath()));
        assertEquals(View.VISIBLE, w.findViewById(R.id.tvNoimage).getVisibility());
    }

    @Test
    public void backAndBackArrowShowRateDialogWhoseButtonsReturnToMyWork() throws Exception {
        // Rating counters live in the rateuspref preferences under never_key and rate_now_key.
        // Each press adds one, so both read 1 below after one press from 0.
        SharedPreferences prefs = app.getSharedPreferences("rateuspref", 0);
        ShareKidsImageActivity share = fromWork();
        share.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.text_btn_never).performClick();
        assertEquals(1, prefs.getInt("never_key", 0));
        assertFalse(rate.isShowing());
        assertTrue(share.isFinishing());
        assertEquals(List.of(work), started(share));

        share = fromWork();
        share.findViewById(R.id.image_back).performClick();
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.text_btn_ratenow).performClick();
        assertEquals(1, prefs.getInt("rate_now_key", 0));
        assertTrue(share.isFinishing());
        // Rate now starts My Work first, then a VIEW of the app's Play Store page.
        assertEquals(List.of(work, "android.intent.action.VIEW https://play.google.com/store/apps/details?id=app.lanreno"), started(share));

        // from a save (not a file path) Later also brings back the main screen
        Intent fromSave = new Intent(app, ShareKidsImageActivity.class).putExtra("imagepath", saved("KidsStyle-3.jpg", Color.RED).getAbsolutePath());
        share = Robolectric.buildActivity(ShareKidsImageActivity.class, fromSave).setup().get();
        share.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_btn_later).performClick();
        // Later leaves both counters at 1 yet still finishes the screen.
        assertEquals(1, prefs.getInt("never_key", 0));
        assertEquals(1, prefs.getInt("rate_now_key", 0));
        assertTrue(share.isFinishing());
        // Only this screen's own starts are listed: My Work, then the main screen.
        assertEquals(List.of(work, main), started(share));
    }

    @Test
    public void rateDialogSkippedAfterMoreThanFiveNeversOrTwoRateNows() throws Exception {
        ShareKidsImageActivity share = fromWork();
        SharedPreferences prefs = app.getSharedPreferences("rateuspref", 0);
        // Each case is {never_key, rate_now_key, dialog expected}. Five nevers and one rate-now
        // still show it; six nevers, or two rate-nows, skip it and go straight to My Work.
        int[][] cases = {{5, 1, 1}, {6, 0, 0}, {0, 2, 0}};
        for (int[] c : cases) {
            prefs.edit().putInt("never_key", c[0]).putInt("rate_now_key", c[1]).commit();
            share.onBackPressed();
            // rateDialog is the share screen's own field, so it can be checked even when it was
            // never shown.
            assertEquals(c[2] == 1, share.rateDialog.isShowing());
            assertEquals(c[2] == 1 ? List.of() : List.of(work), started(share));
            // Dismissing resets the dialog so the next case's back press decides afresh whether it
            // shows.
            share.rateDialog.dismiss();
        }
    }
}
