/*
 * Opens the frames editor as a user would: unpack the assets, place a cropped picture and tap the
 * hub's frames card. The gesture tests build multi-pointer MotionEvents with touch() and send them
 * to the editing canvas, then read the photo view's translation, scale and rotation rather than
 * its pixels. Other tests cover the tab strip, choosing a frame, flip, the done capture and the
 * discard dialog. The static fields framesChanged, selectedIndex and savedBitmap carry state
 * between the screens and are reset in open().
 */
package app.lanreno;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** The frames screen as reached from the category hub's frames card with a cropped picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class FramesScreenTest {
    /**
     * Short names for the single-pointer actions used with touch().
     */
    private static final int D = MotionEvent.ACTION_DOWN, M = MotionEvent.ACTION_MOVE, U = MotionEvent.ACTION_UP;
    /**
     * Bits from 8 up hold the pointer index, so PD and PU mean the second finger, index 1, going
     * down or up; for example 5 | 256 = 261.
     */
    private static final int PD = MotionEvent.ACTION_POINTER_DOWN | (1 << 8), PU = MotionEvent.ACTION_POINTER_UP | (1 << 8);

    /**
     * All four are set again by each call to open(), which some tests make twice.
     */
    private KidsCatagoryActivity hub;
    private KidsFramesActivity frames;
    private View canvas;
    private ImageView photo;

    /** Unpacks the assets as the app does, crops a left-red/right-blue 200x100 picture and taps the frames card. */
    private void open() {
        // Building the main screen runs its zip extraction, which the frame tabs need.
        KidsMainActivity main = Robolectric.buildActivity(KidsMainActivity.class).setup().get();
        assertTrue(main.extractAssetZip("kids_assets.zip", "@kidsassets", "kids_assets.zip"));
        Bitmap b = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        new Canvas(b).drawColor(Color.RED);
        // Columns 100 to 199 are painted blue, so the picture is red on the left and blue on the
        // right.
        for (int x = 100; x < 200; x++) for (int y = 0; y < 100; y++) b.setPixel(x, y, Color.BLUE);
        KidsCropActivity.croppedBitmap = b;
        KidsCatagoryActivity.savedBitmap = null;
        // A flag left set by an earlier test would make back ask before leaving.
        KidsFramesActivity.framesChanged = false;
        hub = Robolectric.buildActivity(KidsCatagoryActivity.class).setup().get();
        hub.findViewById(R.id.card_view_frames).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        frames = Robolectric.buildActivity(KidsFramesActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        canvas = frames.findViewById(R.id.frame_imageview_frames);
        photo = frames.findViewById(R.id.imageview_userimage_frames);
    }

    private static void touch(View v, int action, int firstId, float... xy) {
        // xy holds x, y pairs, one pair for each pointer.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            pp[i] = new MotionEvent.PointerProperties();
            // Ids run upward from firstId, so a one-pointer event with firstId 1 reports the
            // second finger alone.
            pp[i].id = firstId + i;
            pp[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            pc[i] = new MotionEvent.PointerCoords();
            pc[i].x = xy[2 * i];
            pc[i].y = xy[2 * i + 1];
            pc[i].pressure = 1;
            pc[i].size = 1;
        }
        // downTime and eventTime are 0, precision is 1 and the source is a touchscreen, so the
        // view handles it as a finger event.
        MotionEvent e = MotionEvent.obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private void pickTab(int id) {
        frames.findViewById(id).performClick();
        // The 500 ms idle lets the strip's delayed load run, and the second idle runs whatever
        // that load posted.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the first thumbnail in the strip at its centre. */
    private void tapFirstThumbnail() {
        View row = frames.assetsList.getChildAt(0);
        // The centre of the first row, so the tap cannot land between rows.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        touch(frames.assetsList, D, 0, x, y);
        touch(frames.assetsList, U, 0, x, y);
    }

    private void assertBackAtHub() {
        assertTrue(frames.isFinishing());
        assertEquals(KidsCatagoryActivity.class.getName(), shadowOf(frames).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean shows(ImageView v, int res) {
        // Drawables loaded from the same resource share a ConstantState, so comparing them shows
        // which resource the view displays.
        return v.getDrawable().getConstantState() == v.getResources().getDrawable(res, null).getConstantState();
    }

    @Test
    public void eachTabFillsTheStripFromItsFolderAndCloseBringsBackTheMenu() {
        open();
        // Parallel arrays indexed by tab, with the ids and drawable names spelt as the resources
        // spell them.
        int[] tabs = {R.id.bottomimg_flower, R.id.bottomimg_geomatric, R.id.bottomimg_golden, R.id.bottomimg_lineal, R.id.bottomimg_love};
        int[] pressed = {R.drawable.flower_frame_presed, R.drawable.geometric_frame_presed, R.drawable.golden_frame_presed,
                R.drawable.lieal_frame_presed, R.drawable.love_frame_presed};
        String[] titles = {"Flower Frames", "Geometric Frames", "Golden Frames", "Lineal Frames", "Love Frames"};
        String[] folders = {"flowers", "geometric", "golden", "lineal", "love"};
        for (int i = 0; i < 5; i++) {
            ImageView tab = frames.findViewById(tabs[i]);
            tab.performClick();
            assertEquals(titles[i], frames.getSupportActionBar().getTitle().toString());
            assertTrue(shows(tab, pressed[i]));
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            // Each frame folder in the bundled zip yields two items.
            assertEquals(2, frames.assetsList.getAdapter().getItemCount());
            for (String p : frames.assetPaths)
                assertEquals(new File(frames.getFilesDir(), "kids_assets/frame/" + folders[i]), new File(p).getParentFile());
            assertEquals(View.VISIBLE, frames.assetsContainer.getVisibility());
            assertEquals(View.INVISIBLE, frames.bottomMenu.getVisibility());
            frames.closeButton.performClick();
            assertEquals(View.VISIBLE, frames.bottomMenu.getVisibility());
            assertEquals(View.INVISIBLE, frames.assetsContainer.getVisibility());
            assertEquals("Frames", frames.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void thumbnailTapShowsThatFrame() {
        open();
        pickTab(R.id.bottomimg_love);
        tapFirstThumbnail();
        // The first thumbnail shows the file at assetPaths index 0 and records index 0 as
        // selected.
        Bitmap want = BitmapFactory.decodeFile(frames.assetPaths.get(0));
        Bitmap shown = ((BitmapDrawable) frames.categoryImage.getDrawable()).getBitmap();
        assertTrue(want.sameAs(shown));
        assertEquals(0, KidsFramesActivity.selectedIndex);
    }

    @Test
    public void oneFingerDragsAndTwoFingerSpreadScalesAroundTheFocus() {
        open();
        // Moves of (50, 30) and then (10, 10) add up to a translation of (60, 40).
        touch(canvas, D, 0, 100, 100);
        touch(canvas, M, 0, 150, 130);
        touch(canvas, M, 0, 160, 140);
        touch(canvas, U, 0, 160, 140);
        assertEquals(60f, photo.getTranslationX(), 0.01f);
        assertEquals(40f, photo.getTranslationY(), 0.01f);

        touch(canvas, D, 0, 150, 200);
        // The fingers start 100 px apart, 150 to 250, and spread to 150 px, 125 to 275, which
        // gives a scale of 1.5; the repeated move leaves it there.
        touch(canvas, PD, 0, 150, 200, 250, 200);
        touch(canvas, M, 0, 125, 200, 275, 200);
        touch(canvas, M, 0, 125, 200, 275, 200);
        assertEquals(1.5f, photo.getScaleX(), 0.01f);
        // The photo point under the fingers' midpoint stays under it.
        float[] p = {200 - photo.getLeft() - 60, 200 - photo.getTop() - 40};
        photo.getMatrix().mapPoints(p);
        // After mapping through the view matrix, that point must land back on (200, 200), the
        // fingers' midpoint.
        assertEquals(200f, p[0] + photo.getLeft(), 0.5f);
        assertEquals(200f, p[1] + photo.getTop(), 0.5f);
    }

    @Test
    public void scaleIsClampedBetweenLimitsAndDragFollowsTheFingerWhenScaled() {
        open();
        touch(canvas, D, 0, 150, 200);
        touch(canvas, PD, 0, 150, 200, 170, 200);
        // The span grows from 20 to 120, six times, but the scale stops at 2.0.
        touch(canvas, M, 0, 100, 200, 220, 200);
        assertEquals(2.0f, photo.getScaleX(), 0.001f);
        // Both fingers are lifted before the next gesture starts.
        touch(canvas, PU, 0, 100, 200, 220, 200);
        touch(canvas, U, 0, 100, 200);
        touch(canvas, D, 0, 150, 200);
        touch(canvas, PD, 0, 150, 200, 250, 200);
        // The span shrinks from 100 to 4, and the scale stops at 0.2.
        touch(canvas, M, 0, 198, 200, 202, 200);
        assertEquals(0.2f, photo.getScaleX(), 0.001f);
        touch(canvas, PU, 0, 198, 200, 202, 200);
        touch(canvas, U, 0, 198, 200);

        float tx = photo.getTranslationX();
        touch(canvas, D, 0, 200, 200);
        touch(canvas, M, 0, 240, 200);
        // At scale 0.2 a 40 px finger move still moves the translation by 40, so the drag is not
        // divided by the scale.
        assertEquals(tx + 40, photo.getTranslationX(), 0.5f);
    }

    @Test
    public void twoFingersRotateAndLiftingTheTrackedFingerHandsTheDragOver() {
        open();
        touch(canvas, D, 0, 150, 200);
        touch(canvas, PD, 0, 150, 200, 250, 200);
        // The line between the fingers turns from horizontal to vertical at the same 100 px span,
        // so the rotation is 90 degrees and the scale stays 1.
        touch(canvas, M, 0, 200, 150, 200, 250);
        assertEquals(90f, photo.getRotation(), 0.5f);
        assertEquals(1f, photo.getScaleX(), 0.01f);

        float tx = photo.getTranslationX(), ty = photo.getTranslationY();
        // With no index bits this lifts pointer index 0, id 0, leaving id 1 down.
        touch(canvas, MotionEvent.ACTION_POINTER_UP, 0, 200, 150, 200, 250);
        // Finger id 1 moves from (200, 250) to (230, 270), and the photo must follow it by (30,
        // 20).
        touch(canvas, M, 1, 230, 270);
        assertEquals(tx + 30, photo.getTranslationX(), 0.5f);
        assertEquals(ty + 20, photo.getTranslationY(), 0.5f);
    }

    @Test
    public void flipMirrorsThePhoto() {
        open();
        // The flip must mirror the pixels of the drawable's bitmap itself.
        assertTrue(frames.onOptionsItemSelected(new RoboMenuItem(R.id.save_flip_cloth)));
        Bitmap b = ((BitmapDrawable) photo.getDrawable()).getBitmap();
        assertEquals(Color.BLUE, b.getPixel(10, 50));
        assertEquals(Color.RED, b.getPixel(190, 50));
    }

    @Test
    public void doneCapturesPhotoAndFrameIntoSavedBitmapAndReturnsToTheHub() {
        open();
        pickTab(R.id.bottomimg_flower);
        tapFirstThumbnail();
        // The canvas is drawn before done, so the expected image is exactly what was on screen.
        Bitmap shown = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(shown));
        frames.onOptionsItemSelected(new RoboMenuItem(R.id.cloth_image_done1));
        int w = shown.getWidth(), h = shown.getHeight();
        int[] want = new int[w * h], saved = new int[w * h];
        shown.getPixels(want, 0, w, 0, 0, w, h);
        KidsCatagoryActivity.savedBitmap.getPixels(saved, 0, w, 0, 0, w, h);
        // The saved bitmap must match the screen pixel for pixel.
        assertArrayEquals(want, saved);
        assertNotEquals(Color.WHITE, shown.getPixel(1, 1)); // the frame's edge
        assertEquals(Color.RED, shown.getPixel(canvas.getWidth() / 4, canvas.getHeight() / 2));
        assertBackAtHub();
        // Done leaves framesChanged false.
        assertFalse(KidsFramesActivity.framesChanged);
    }

    @Test
    public void discardDialogContinueStaysAndYesReturnsWithoutTheEdit() {
        open();
        // With no tab used yet, back leaves for the hub without a dialog.
        frames.onBackPressed();
        assertBackAtHub();

        open();
        // Picking a tab counts as a change, so home now asks first.
        pickTab(R.id.bottomimg_golden);
        frames.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to discard changes?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button closes the dialog, and the screen neither finishes nor starts
        // anything.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(frames.isFinishing());
        assertNull(shadowOf(frames).getNextStartedActivity());

        frames.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertBackAtHub();
        // Leaving through the dialog stores no image.
        assertNull(KidsCatagoryActivity.savedBitmap);
        // The next visit with no tab used leaves at once again.
        hub.findViewById(R.id.card_view_frames).performClick();
        frames = Robolectric.buildActivity(KidsFramesActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        frames.onBackPressed();
        assertTrue(frames.isFinishing());
    }
}
