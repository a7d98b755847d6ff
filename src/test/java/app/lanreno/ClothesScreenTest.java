/*
 * Drives the clothes editor through its public fields and its menu handler, starting each test
 * from open(). open() unpacks the asset zip via the main screen, installs a 300x400 half red, half
 * blue bitmap as the crop result, resets the shared static flags and reaches the editor with the
 * hub card's own intent. The helpers send single-pointer touches to the editing frame and idle the
 * looper after each one. photoAt maps a view point through the DrawView's inverse matrix, so pixel
 * checks read the edited photo itself. Static fields carry state between screens and tests, which
 * is why open() clears them.
 */
package app.lanreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** The clothes screen, opened from the hub's clothes card with a cropped photo (left red, right blue). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ClothesScreenTest {
    /**
     * Both are set in open() before each test and refer to the editor built for that test.
     */
    KidsClothesActivity act;
    View frame;

    @Before
    public void open() {
        // The main screen is built only for its zip extraction; the tabs have no folders to list
        // until the assets are unpacked.
        KidsMainActivity main = Robolectric.buildActivity(KidsMainActivity.class).setup().get();
        assertTrue(main.extractAssetZip("kids_assets.zip", "@kidsassets", "kids_assets.zip"));
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // clipRect confines drawColor to x 150 to 300, so the left half stays red and the right
        // half turns blue.
        Canvas right = new Canvas(photo);
        right.clipRect(150, 0, 300, 400);
        right.drawColor(Color.BLUE);
        KidsCropActivity.croppedBitmap = photo;
        // Values left by an earlier test would otherwise change what the hub passes on and whether
        // back asks before leaving.
        KidsCatagoryActivity.savedBitmap = null;
        KidsClothesActivity.hasEdits = false;
        KidsCatagoryActivity hub = Robolectric.buildActivity(KidsCatagoryActivity.class).setup().get();
        hub.findViewById(R.id.card_view_clothes).performClick();
        // getNextStartedActivity removes the intent from the queue, so later checks only see
        // intents started after this point.
        Intent next = shadowOf(hub).getNextStartedActivity();
        act = Robolectric.buildActivity(KidsClothesActivity.class, next).setup().get();
        // Runs work posted during setup before the tests read view sizes or matrices.
        ShadowLooper.idleMainLooper();
        frame = act.findViewById(R.id.frame_imageview_clothes);
    }

    void touch(int action, float x, float y) {
        // One pointer, with downTime, eventTime and metaState all 0; the event is recycled once
        // the frame has handled it.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        frame.dispatchTouchEvent(e);
        e.recycle();
        ShadowLooper.idleMainLooper();
    }

    /** A finger drag from (x, y) to (x + dx, y), one frame drawn on the way as the screen would. */
    void drag(float x, float y, float dx) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        // Splitting the drag into two moves gives the view an intermediate point, as a real finger
        // would report.
        touch(MotionEvent.ACTION_MOVE, x + dx / 2, y);
        touch(MotionEvent.ACTION_MOVE, x + dx, y);
        shown();
        touch(MotionEvent.ACTION_UP, x + dx, y);
    }

    /** The photo pixel (edits included) under view point x, y. */
    int photoAt(float x, float y) {
        float[] p = {x, y};
        // The inverse matrix turns view coordinates into strokeBitmap coordinates; the cast
        // truncates, and a point that maps outside the bitmap makes getPixel throw.
        act.drawView.inverseMatrix.mapPoints(p);
        return act.drawView.strokeBitmap.getPixel((int) p[0], (int) p[1]);
    }

    /** What DrawView (or another view) shows. */
    Bitmap shown() {
        return shot(act.drawView);
    }

    static Bitmap shot(View v) {
        // The bitmap takes the view's laid-out size, so this only works after layout.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    void menu(int id) {
        // RoboMenuItem carries only the id; the 500 ms idle lets delayed work started by the item
        // run before the caller checks results.
        act.onOptionsItemSelected(new RoboMenuItem(id));
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void tabsFillTheStripFromTheirFolders() {
        // Parallel arrays indexed by tab; the folder names differ from the ids, so
        // bottomimg_formal lists "shirt" and bottomimg_jackets lists "policesuit".
        int[] ids = {R.id.bottomimg_blazers, R.id.bottomimg_formal, R.id.bottomimg_jackets, R.id.bottomimg_suits, R.id.bottomimg_traditional};
        String[] folders = {"blazer", "shirt", "policesuit", "sherwani", "tshirt"};
        String[] titles = {"Blazer", "Shirt", "Police Suit", "Sherwani", "T-Shirt"};
        int[] pressed = {R.drawable.blazer_presed, R.drawable.shirt_presed, R.drawable.police_presed, R.drawable.sherwani_presed, R.drawable.tshirt_presed};
        for (int i = 0; i < 5; i++) {
            ImageView tab = act.findViewById(ids[i]);
            tab.performClick();
            assertEquals(titles[i], act.getSupportActionBar().getTitle().toString());
            // The tab's drawable must now come from its pressed resource.
            assertEquals(pressed[i], shadowOf(tab.getDrawable()).getCreatedFromResId());
            // The strip is filled after a delay, so the file count is compared only after this
            // idle.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            File[] files = new File(act.getFilesDir(), "kids_assets/" + folders[i]).listFiles();
            // The adapter holds one item for each file in the unpacked folder on disk.
            assertEquals(files.length, act.assetsList.getAdapter().getItemCount());
            assertTrue(act.assetPaths.get(0).contains("/" + folders[i] + "/"));
            assertEquals(View.VISIBLE, act.assetsLayout.getVisibility());
            // While the strip is open the bottom menu is hidden; close restores it along with the
            // "Clothes" title.
            assertEquals(View.INVISIBLE, act.bottomMenu.getVisibility());
            act.closeButton.performClick();
            assertEquals(View.VISIBLE, act.bottomMenu.getVisibility());
            assertEquals("Clothes", act.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void thumbnailTapPutsGarmentOverPhoto() throws Exception {
        act.findViewById(R.id.bottomimg_blazers).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Child 1 is the second thumbnail, so at least two rows must be laid out.
        View row = act.assetsList.getChildAt(1);
        ImageView thumb = row.findViewById(R.id.image_row_Item);
        // Thumbnails load asynchronously; this waits at most 50 x 100 ms = 5 s for one to appear.
        for (int i = 0; i < 50 && thumb.getDrawable() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(thumb.getDrawable());
        // A down and an up at the same point inside the row, 50 ms apart, are read by the list as
        // a tap on that row.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, row.getLeft() + 20, row.getTop() + 20, 0);
        MotionEvent up = MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, row.getLeft() + 20, row.getTop() + 20, 0);
        act.assetsList.dispatchTouchEvent(down);
        act.assetsList.dispatchTouchEvent(up);
        ImageView overlay = act.findViewById(R.id.image_cloth_catagory);
        Bitmap garment = ((BitmapDrawable) overlay.getDrawable()).getBitmap();
        // The overlay shows the file at assetPaths index 1, the row that was tapped.
        assertTrue(garment.sameAs(BitmapFactory.decodeFile(act.assetPaths.get(1))));
        float[] p = {100, 220};
        // Bitmap point (100, 220) is mapped through the overlay's image matrix to view space, and
        // the frame screenshot must show the garment's colour there.
        overlay.getImageMatrix().mapPoints(p);
        assertEquals(garment.getPixel(100, 220), shot(frame).getPixel((int) p[0], (int) p[1]));
    }

    @Test
    public void eraseStrokeClearsUnderBrushAndUndoRedo() {
        // Erase mode shows the eraser menu and makes the move item available.
        menu(R.id.save_erase);
        assertEquals(View.VISIBLE, act.eraserMenu.getVisibility());
        assertTrue(act.menu.findItem(R.id.save_move_cloth).isVisible());
        // Dragging from view (100, 300) to (160, 300) clears view y 160 while y 300 stays red, so
        // the cleared spot lies above the finger.
        drag(100, 300, 60);
        assertEquals(0, Color.alpha(photoAt(130, 160)));
        assertEquals(Color.RED, photoAt(130, 300));
        // Undo brings back the red pixel and redo clears it again, both without any new touch.
        act.undoButton.performClick();
        assertEquals(Color.RED, photoAt(130, 160));
        act.redoButton.performClick();
        assertEquals(0, Color.alpha(photoAt(130, 160)));
    }

    @Test
    public void undoOfASecondStrokeLeavesTheFirstAsItWasShown() {
        menu(R.id.save_erase);
        drag(100, 300, 60);
        // An immutable copy, because strokeBitmap keeps changing under later strokes.
        Bitmap first = act.drawView.strokeBitmap.copy(Bitmap.Config.ARGB_8888, false);
        drag(100, 450, 60);
        act.undoButton.performClick();
        // Replayed once, the stroke's soft edges may differ a little from the frames painted while drawing.
        for (int x = 0; x < first.getWidth(); x++) {
            for (int y = 0; y < first.getHeight(); y++) {
                // Each alpha may differ by up to 128 because the replayed stroke need not match,
                // pixel for pixel, what was painted live.
                assertEquals(Color.alpha(first.getPixel(x, y)), Color.alpha(act.drawView.strokeBitmap.getPixel(x, y)), 128);
            }
        }
    }

    @Test
    public void widthAndOffsetBarsSetTheBrush() {
        menu(R.id.save_erase);
        ((SeekBar) act.findViewById(R.id.sb_offset)).setProgress(50);
        ((SeekBar) act.findViewById(R.id.sb_width)).setProgress(120);
        ((SeekBar) act.findViewById(R.id.sb_width)).setProgress(20);
        drag(100, 300, 60);
        // With these settings the cleared band reaches from view y 150 to 250 but not up to 130.
        assertEquals(0, Color.alpha(photoAt(130, 150)));
        assertEquals(0, Color.alpha(photoAt(130, 250)));
        assertEquals(Color.RED, photoAt(130, 130));
    }

    @Test
    public void repairPaintsThePhotoBack() {
        menu(R.id.save_erase);
        drag(100, 300, 60);
        act.repairButton.performClick();
        // Idling 200 ms lets the toast post before its text is read.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("Repair mode on", ShadowToast.getTextOfLatestToast());
        drag(100, 300, 60);
        // In repair mode the same drag paints red back where the first stroke had cleared it.
        assertEquals(Color.RED, photoAt(130, 160));
        act.repairButton.performClick();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("Erase mode on", ShadowToast.getTextOfLatestToast());
        drag(100, 300, 60);
        // A second press returns to erase mode, and the spot is cleared again.
        assertEquals(0, Color.alpha(photoAt(130, 160)));
    }

    @Test
    public void dragInMoveModeMovesThePhoto() {
        menu(R.id.save_erase);
        // Move mode is entered from erase mode and makes the flip item visible.
        menu(R.id.save_move_cloth);
        assertTrue(act.menu.findItem(R.id.save_flip_cloth).isVisible());
        assertEquals(Color.RED, shown().getPixel(20, 20));
        // A 50 px drag to the right shifts the photo, so view x 20 is now empty and x 80 shows
        // red.
        drag(100, 100, 50);
        assertEquals(0, Color.alpha(shown().getPixel(20, 20)));
        assertEquals(Color.RED, shown().getPixel(80, 20));
        menu(R.id.save_erase);
        // The move button leaves move mode and brings back the bottom menu, and the next 50 px
        // drag still moves the photo, to x 120.
        act.moveButton.performClick();
        assertEquals(View.VISIBLE, act.bottomMenu.getVisibility());
        drag(100, 100, 50);
        assertEquals(0, Color.alpha(shown().getPixel(80, 20)));
        assertEquals(Color.RED, shown().getPixel(120, 20));
    }

    @Test
    public void flipMirrorsThePhoto() {
        // Read after layout; pixels 10 px from each side sit on the photo's two halves.
        int w = act.drawView.getWidth();
        assertEquals(Color.RED, shown().getPixel(10, 10));
        menu(R.id.save_flip_cloth);
        // After the flip the blue half is on the left and red is at the right edge.
        assertEquals(Color.BLUE, shown().getPixel(10, 10));
        assertEquals(Color.RED, shown().getPixel(w - 10, 10));
    }

    @Test
    public void doneSavesFrameAndReturnsToHub() {
        menu(R.id.save_erase);
        drag(100, 300, 60);
        // Done composes the frame into savedBitmap at the frame's width, starts the hub and
        // finishes the editor.
        menu(R.id.cloth_image_done1);
        Bitmap saved = KidsCatagoryActivity.savedBitmap;
        assertNotNull(saved);
        assertEquals(frame.getWidth(), saved.getWidth());
        assertEquals(Color.RED, saved.getPixel(10, 10));
        // The erased spot comes out white in the saved image, and x 165 lies just past the stroke,
        // so it stays red.
        assertEquals(Color.WHITE, saved.getPixel(130, 160));
        assertEquals(Color.RED, saved.getPixel(165, 160));
        assertEquals(KidsCatagoryActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        assertTrue(act.isFinishing());
    }

    @Test
    public void discardDialogYesLeavesAndContinueStays() {
        // Erasing marks the editor as changed, so back now asks before leaving.
        menu(R.id.save_erase);
        act.onBackPressed();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("Do you want to discard changes?", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // The negative button is "continue": the dialog closes and the editor stays open.
        d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(!d.isShowing() && !act.isFinishing());
        menu(android.R.id.home);
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button leaves for the hub without storing an image, so savedBitmap stays
        // null.
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent back = shadowOf(act).getNextStartedActivity();
        assertEquals(KidsCatagoryActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(act.isFinishing());
        assertNull(KidsCatagoryActivity.savedBitmap);
        // The next visit with nothing changed leaves at once.
        KidsCatagoryActivity hub = Robolectric.buildActivity(KidsCatagoryActivity.class, back).setup().get();
        hub.findViewById(R.id.card_view_clothes).performClick();
        act = Robolectric.buildActivity(KidsClothesActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        act.onBackPressed();
        assertTrue(act.isFinishing());
    }
}
