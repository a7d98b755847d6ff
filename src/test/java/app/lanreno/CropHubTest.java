/*
 * Writes a 400x300 four-colour JPEG to the cache directory, points
 * KidsMainActivity.selectedImagePath at it and starts the crop screen with a plain intent, the way
 * the main screen starts it. The tests pick menu items with RoboMenuItem and follow the started
 * intents from crop to hub to the next screen. Results are read from the static fields
 * croppedBitmap, savedBitmap and imagePath, which pass pictures between these screens. Colours are
 * compared with near() because JPEG compression shifts pixel values.
 */
package app.lanreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The crop screen (reached as the main screen starts it, with a 400x300 JPEG whose quadrants are
 * red, green / blue, yellow), the category hub it opens, the hub's back dialog and its save item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class CropHubTest {

    /**
     * Index i fills the rectangle starting at x = i % 2 * 200, y = i / 2 * 150; for example i = 2
     * gives (0, 150) to (200, 300), blue, the bottom-left quadrant.
     */
    static final int[] QUADS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

    private KidsCropActivity cropScreen() throws Exception {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        for (int i = 0; i < 4; i++) {
            p.setColor(QUADS[i]);
            c.drawRect(i % 2 * 200, i / 2 * 150, i % 2 * 200 + 200, i / 2 * 150 + 150, p);
        }
        // The file is rewritten for each test, so every crop screen starts from the same picture.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The crop screen loads the picture through this static path and not through the intent.
        KidsMainActivity.selectedImagePath = f.getAbsolutePath();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), KidsCropActivity.class);
        return Robolectric.buildActivity(KidsCropActivity.class, i).setup().get();
    }

    /** The hub as the crop item opens it. */
    private KidsCatagoryActivity hub(KidsCropActivity crop) {
        // The crop item stores croppedBitmap and starts the hub, whose intent is used to build it.
        crop.onOptionsItemSelected(new RoboMenuItem(R.id.crop_image_menu_crop));
        Intent next = shadowOf(crop).getNextStartedActivity();
        return Robolectric.buildActivity(KidsCatagoryActivity.class, next).setup().get();
    }

    private static Bitmap shown(ImageView v) {
        // The cast assumes the view's drawable is a BitmapDrawable; any other kind throws here.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /** Asserts the colour at (x, y) is near the expected one (JPEG is lossy). */
    private static void near(int expected, Bitmap b, int x, int y) {
        int p = b.getPixel(x, y);
        // The sum of absolute channel differences, ignoring alpha; for example (230, 20, 10)
        // against pure red gives 25 + 20 + 10 = 55, which passes the limit of 60.
        int d = Math.abs(Color.red(p) - Color.red(expected)) + Math.abs(Color.green(p) - Color.green(expected))
                + Math.abs(Color.blue(p) - Color.blue(expected));
        assertTrue(String.format("#%08x at %d,%d", p, x, y), d < 60);
    }

    @Test
    public void rotateThenCropStoresWhatTheViewportShowsAndOpensHub() throws Exception {
        // A non-null placeholder, so the test can see that cropping clears savedBitmap.
        KidsCatagoryActivity.savedBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        KidsCropActivity crop = cropScreen();
        View v = crop.cropView;
        crop.onOptionsItemSelected(new RoboMenuItem(R.id.save_rotateImage));
        // One turn makes the 400x300 picture 300 wide.
        assertEquals(300, shown(crop.cropView).getWidth());
        // One drag to the right brings the turned picture's left edge (blue over yellow) into view.
        long t = SystemClock.uptimeMillis();
        // A drag across the whole view width at y 100.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, v.getWidth(), 100, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, v.getWidth(), 100, 0));

        crop.onOptionsItemSelected(new RoboMenuItem(R.id.crop_image_menu_crop));
        Bitmap out = KidsCropActivity.croppedBitmap;
        assertNull(KidsCatagoryActivity.savedBitmap);
        // The picture covers the view at 300x400, so the crop keeps its height and the view's shape.
        assertEquals(400, out.getHeight());
        assertEquals(v.getWidth() * 400f / v.getHeight(), out.getWidth(), 1.5f);
        // Turned a quarter clockwise, the picture's top row runs blue then red with the split 150
        // px in; finding that split at x 150 in the output shows the crop starts at the picture's
        // left edge.
        near(Color.BLUE, out, 2, 2);
        near(Color.BLUE, out, 144, 2);
        near(Color.RED, out, 156, 2);
        near(Color.YELLOW, out, 144, 397);
        near(Color.GREEN, out, 156, 397);
        Intent next = shadowOf(crop).getNextStartedActivity();
        assertEquals(KidsCatagoryActivity.class.getName(), next.getComponent().getClassName());

        // Home finishes the crop screen.
        crop.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void rotateTurnsTheOriginalBy90Then180Then270Then360() throws Exception {
        KidsCropActivity crop = cropScreen();
        near(Color.RED, shown(crop.cropView), 5, 5);
        // Expected top-left colours after each quarter turn clockwise; the width alternates 300,
        // 400, and the fourth turn is back to red.
        int[] topLeft = {Color.BLUE, Color.YELLOW, Color.GREEN, Color.RED};
        for (int i = 0; i < 4; i++) {
            crop.onOptionsItemSelected(new RoboMenuItem(R.id.save_rotateImage));
            Bitmap b = shown(crop.cropView);
            assertEquals(i % 2 == 0 ? 300 : 400, b.getWidth());
            near(topLeft[i], b, 5, 5);
        }
    }

    @Test
    public void aPictureThatCannotBeDecodedClosesTheCropScreenWithAMessage() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Bytes that no image decoder accepts.
            out.write("not a picture".getBytes());
        }
        KidsMainActivity.selectedImagePath = f.getAbsolutePath();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), KidsCropActivity.class);
        KidsCropActivity crop = Robolectric.buildActivity(KidsCropActivity.class, i).setup().get();
        // Instead of crashing, the crop screen shows this toast and finishes.
        assertEquals("Could not open this picture", ShadowToast.getTextOfLatestToast());
        assertTrue(crop.isFinishing());
    }

    @Test
    public void hubShowsTheCropAndItsCardsOpenTheEditors() throws Exception {
        KidsCatagoryActivity hub = hub(cropScreen());
        // assertSame requires the hub to show the very bitmap object that was stored.
        assertSame(KidsCropActivity.croppedBitmap, shown(hub.findViewById(R.id.photoEditorView)));
        // Cards and target activities are matched by index; each click must report handled and
        // start its target.
        int[] cards = {R.id.card_viewmanstyle, R.id.card_viewaccessories, R.id.card_view_frames, R.id.card_view_clothes};
        Class<?>[] targets = {KidsStyleActivity.class, KidsAccessoriesActivity.class, KidsFramesActivity.class,
                KidsClothesActivity.class};
        for (int i = 0; i < 4; i++) {
            assertTrue(hub.findViewById(cards[i]).performClick());
            assertEquals(targets[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void backAsksFirstNoClosesTheDialogYesOpensMainScreen() throws Exception {
        KidsCatagoryActivity hub = hub(cropScreen());
        hub.onBackPressed();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to go back?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The negative button only dismisses the dialog; no activity is started.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
        assertNull(shadowOf(hub).getNextStartedActivity());

        hub.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent main = shadowOf(hub).getNextStartedActivity();
        assertEquals(KidsMainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen is started with FLAG_ACTIVITY_CLEAR_TOP set.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void saveWithoutAnAppliedEditIsRefused() throws Exception {
        KidsCatagoryActivity hub = hub(cropScreen());
        // Cropping leaves savedBitmap null, so save is handled but refused, with no folder created
        // and nothing started.
        assertTrue(hub.onOptionsItemSelected(new RoboMenuItem(R.id.save_image)));
        assertEquals("Please apply some changes", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), hub.getString(R.string.app_name)).exists());
        assertNull(shadowOf(hub).getNextStartedActivity());
    }

    @Test
    public void saveWritesTheShownEditAsJpegAndOpensShareScreen() throws Exception {
        KidsCropActivity crop = cropScreen();
        // Cropping first sets croppedBitmap and clears savedBitmap; the edit is stored afterwards,
        // before the hub is built, so the hub picks it up.
        crop.onOptionsItemSelected(new RoboMenuItem(R.id.crop_image_menu_crop));
        // An editing screen applied an edit: left half magenta, right half cyan.
        Bitmap edit = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        edit.eraseColor(Color.CYAN);
        Paint p = new Paint();
        p.setColor(Color.MAGENTA);
        // The magenta half covers x 0 to 120 of the 240 px width.
        new Canvas(edit).drawRect(0, 0, 120, 160, p);
        KidsCatagoryActivity.savedBitmap = edit;
        KidsCatagoryActivity hub = Robolectric.buildActivity(KidsCatagoryActivity.class,
                shadowOf(crop).getNextStartedActivity()).setup().get();

        assertTrue(hub.onOptionsItemSelected(new RoboMenuItem(R.id.save_image)));
        // The path is published in a static field.
        String path = KidsCatagoryActivity.imagePath;
        File dir = new File(Environment.getExternalStorageDirectory(), hub.getString(R.string.app_name));
        assertEquals(dir.getAbsolutePath(), new File(path).getParent());
        // The file must be named "KidsStyle-" with one to four digits and ".jpg", inside the
        // app-name folder on external storage.
        assertTrue(new File(path).getName().matches("KidsStyle-\\d{1,4}\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        View frame = hub.findViewById(R.id.frame_imageview);
        // The saved JPEG has the frame view's size; sampling at one quarter and three quarters of
        // the width checks that both halves survived the scaling.
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(frame.getHeight(), saved.getHeight());
        near(Color.MAGENTA, saved, saved.getWidth() / 4, saved.getHeight() / 2);
        near(Color.CYAN, saved, saved.getWidth() * 3 / 4, saved.getHeight() / 2);
        // The path must have been passed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(path));
        assertEquals("Kids style image saved", ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(hub).getNextStartedActivity();
        assertEquals(ShareKidsImageActivity.class.getName(), share.getComponent().getClassName());
        // The share screen gets the path under the extra "imagepath".
        assertEquals(path, share.getStringExtra("imagepath"));
    }
}
