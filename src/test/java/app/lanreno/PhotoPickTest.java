/*
 * Robolectric tests for the main screen's camera and gallery buttons, from the permission request
 * to the start of KidsCropActivity. tap builds KidsMainActivity on first use and clicks a button;
 * answer checks the request the click made and replies with a grant or a denial; until polls while
 * AssetExtractTask unpacks on its background thread and posts its result to the main looper. The
 * tests show that code 501 asks for CAMERA, 502 asks for STORAGE, and a grant first unpacks
 * kids_assets.zip under a ProgressDialog unless a kids_assets directory already exists. The chosen
 * photo's path ends up in the static KidsMainActivity.selectedImagePath, which the tests read
 * after the crop screen is started.
 */
package app.lanreno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Camera and gallery buttons, the permission requests, the first-use unpacking of kids_assets.zip. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class PhotoPickTest {

    /**
     * These arrays serve both to check the request the activity made and to grant the permissions
     * afterwards.
     */
    private static final String[] CAMERA = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private KidsMainActivity main;

    /** Starts the main screen, taps a button, and waits out its 200 ms pressed look. */
    private void tap(int button) {
        // The activity is built only when main is null, so a test that builds its own controller
        // keeps that instance.
        if (main == null) main = Robolectric.buildActivity(KidsMainActivity.class).setup().get();
        main.findViewById(button).performClick();
        // The click's follow-up waits behind the 200 ms pressed look, so without this idle the
        // request or the intent would not have been made yet.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    /** Answers the permission request the tap made, as the platform would after the user's choice. */
    private void answer(int code, String[] perms, int result) {
        PermissionsRequest req = shadowOf(main).getLastRequestedPermission();
        assertEquals(code, req.requestCode);
        assertArrayEquals(perms, req.requestedPermissions);
        // Robolectric records the permission screen as a started activity; taking it off the queue
        // here keeps later getNextStartedActivity calls from returning it.
        shadowOf(main).getNextStartedActivity(); // the platform's permission screen
        // A result of 0 is PERMISSION_GRANTED. The grant is recorded only then, so permission
        // checks agree with the answer passed in.
        if (result == 0) shadowOf(main.getApplication()).grantPermissions(perms);
        // The same answer is put in both result slots.
        main.onRequestPermissionsResult(code, perms, new int[]{result, result});
    }

    /** Waits for AssetExtractTask: its background unpacking, then onPostExecute on the main looper. */
    private void until(BooleanSupplier done) throws InterruptedException {
        // This gives a deadline of 20 s. Each pass sleeps 20 ms so the background thread can
        // progress, then idles the main looper so that onPostExecute and anything it posts can
        // run.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop, so that a timeout fails the test instead of ending the
        // loop silently.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void firstCameraTapUnpacksAssetsThenCaptureOpensCrop() throws Exception {
        tap(R.id.main_camera);
        answer(501, CAMERA, 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        // peek leaves the intent queued; the capture intent appears only after unpacking ends.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertFalse(progress.isShowing());
        // A few files from different folders are checked to show that the whole archive was
        // unpacked, nested folders included.
        for (String f : new String[]{"hairstyle/1.png", "cap/2.png", "shirt/1.png", "frame/love/2.png"})
            assertTrue(f, new File(main.getFilesDir(), "kids_assets/" + f).isFile());

        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("temp_photo.jpeg", out.getLastPathSegment());
        // The camera returns no data intent because the photo is written to EXTRA_OUTPUT, so the
        // crop start here rests on the stored output path.
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(KidsCropActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(out.getPath(), KidsMainActivity.selectedImagePath);
    }

    @Test
    public void cameraWithAssetsOpensAtOnceCancelStaysAndAPhotoOutlivesARecreate() {
        ActivityController<KidsMainActivity> controller = Robolectric.buildActivity(KidsMainActivity.class).setup();
        main = controller.get();
        shadowOf(main.getApplication()).grantPermissions(CAMERA);
        // With this directory in place and permissions already granted, the tap must open the
        // camera directly, with no request and no progress dialog.
        assertTrue(new File(main.getFilesDir(), "kids_assets").mkdirs());
        tap(R.id.main_camera);
        Intent capture = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(main).receiveResult(capture, Activity.RESULT_CANCELED, null);
        // A cancelled capture starts nothing and leaves the screen open.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        // the system may destroy this screen while the camera is in front
        tap(R.id.main_camera);
        capture = shadowOf(main).getNextStartedActivity();
        // recreate destroys the activity and builds a new one. The result goes to the new
        // instance, which must still know where the photo was written.
        main = controller.recreate().get();
        shadowOf(main).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(KidsCropActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Worked example: a path ending in temp_photo.jpeg, as in the first test, must reach
        // selectedImagePath unchanged.
        assertEquals(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), KidsMainActivity.selectedImagePath);
    }

    @Test
    public void galleryPickOpensCropWithProviderPath() throws Exception {
        // Registers Gallery under the authority "media", so queries on MediaStore's image URIs
        // reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        tap(R.id.main_gallary);
        answer(502, STORAGE, 0);
        // The gallery path waits for the same unpacking before its pick intent appears.
        until(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // A result with null data must start nothing.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, null);
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        assertEquals(KidsCropActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The path is the DATA column of the one row that Gallery returns, not any part of the
        // URI.
        assertEquals("/sdcard/DCIM/kid.jpg", KidsMainActivity.selectedImagePath);
    }

    @Test
    public void deniedOrInterruptedPermissionShowsToast() {
        tap(R.id.main_camera);
        // PERMISSION_DENIED is -1, and answer then records no grant.
        answer(501, CAMERA, PackageManager.PERMISSION_DENIED);
        assertEquals("Please allow Permission", ShadowToast.getTextOfLatestToast());
        // an interrupted request is answered with no results
        for (int code : new int[]{501, 502, 503}) {
            ShadowToast.reset();
            // Empty arrays stand for a request the user left without answering; each of the three
            // codes must show the same toast.
            main.onRequestPermissionsResult(code, new String[0], new int[0]);
            assertEquals("Please allow Permission", ShadowToast.getTextOfLatestToast());
        }
        // Nothing is started after any of the denials.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void missingArchiveShowsFileNotFound() throws Exception {
        main = Robolectric.buildActivity(KidsMainActivity.class).setup().get();
        // The archive name does not exist among the assets, so the task's work fails and its error
        // path is taken.
        main.new AssetExtractTask("missing.zip", "@kidsassets", "missing.zip").execute();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Polls until the toast appears, because it follows the background work.
        until(() -> "File Not Found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** The media provider's row for the picked image, with its file path in the DATA column. */
    public static class Gallery extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns the same single row for any URI, projection or selection, so every picked id
         * maps to /sdcard/DCIM/kid.jpg.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{"/sdcard/DCIM/kid.jpg"});
            return c;
        }
        /**
         * The remaining operations do nothing; the tests only query.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }
}
