/*
 * Robolectric tests that reach KidsStyleActivity the way the app does and then touch its views at
 * their on-screen positions. open unpacks the kids assets through the main screen, sets the static
 * KidsCropActivity.croppedBitmap to a blue photo, clears KidsCatagoryActivity.savedBitmap, clicks
 * the hub's style card and builds the style screen from the intent that click started. touch, tap
 * and drag dispatch single-finger events in a view's coordinates, and tap and drag then run 600 ms
 * of looper time. at and centreOf turn sticker-local points and child views into those
 * coordinates. The tests cover the tab panels, adding stickers from thumbnails, the opacity bar,
 * the flip and zoom icons, the discard dialog, and saving back to the hub.
 */
package app.lanreno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.lanreno.StickerView.Sticker;
import app.lanreno.StickerView.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The style screen's jobs, reached from the hub's style card with a cropped photo, touched where the views are. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StyleScreenTest {

    /**
     * Set by open; each test opens first, directly or through addSticker.
     */
    private KidsStyleActivity a;

    static void idle() {
        // Runs every task posted on the main looper that falls due within the next 600 ms of fake
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    static void touch(View v, int action, float[] p) {
        // A single-pointer event with meta state 0, dispatched in the given view's coordinates.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, p[0], p[1], 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    static void tap(View v, float[] p) {
        touch(v, MotionEvent.ACTION_DOWN, p);
        touch(v, MotionEvent.ACTION_UP, p);
        idle();
    }

    static void drag(View v, float[] from, float[] to) {
        touch(v, MotionEvent.ACTION_DOWN, from);
        // The halfway move gives the gesture an intermediate step before it reaches its end point.
        touch(v, MotionEvent.ACTION_MOVE, new float[]{(from[0] + to[0]) / 2, (from[1] + to[1]) / 2});
        touch(v, MotionEvent.ACTION_MOVE, to);
        touch(v, MotionEvent.ACTION_UP, to);
        idle();
    }

    /** Where the sticker's own point (x, y) lies in the sticker view. */
    static float[] at(Sticker s, float x, float y) {
        float[] p = {x, y};
        s.getMatrix().mapPoints(p);
        return p;
    }

    static float[] centreOf(View v) {
        // The result is in the parent's coordinates, which is what a touch dispatched to the
        // parent uses, as with the recycler's rows.
        return new float[]{v.getLeft() + v.getWidth() / 2f, v.getTop() + v.getHeight() / 2f};
    }

    private void open() {
        open(300, 400);
    }

    /** Kids assets unpacked as the main screen does, a blue w x h cropped photo, then the hub's style card. */
    private void open(int w, int h) {
        KidsMainActivity main = Robolectric.buildActivity(KidsMainActivity.class).setup().get();
        // Runs the unpacking synchronously and must report success before the style screen can
        // list thumbnails.
        assertTrue(main.extractAssetZip("kids_assets.zip", "@kidsassets", "kids_assets.zip"));
        // The later screens get the photo from this static field, so it is set before the hub is
        // built; blue lets the save test tell photo pixels from sticker and icon pixels.
        KidsCropActivity.croppedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        KidsCropActivity.croppedBitmap.eraseColor(Color.BLUE);
        // Cleared so that a bitmap saved by an earlier test cannot satisfy the checks in
        // doneSaves.
        KidsCatagoryActivity.savedBitmap = null;
        KidsCatagoryActivity hub = Robolectric.buildActivity(KidsCatagoryActivity.class).setup().get();
        hub.findViewById(R.id.card_viewmanstyle).performClick();
        // The style screen is built from the intent the card click started, so it gets whatever
        // extras the hub puts in it.
        a = Robolectric.buildActivity(KidsStyleActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        idle();
    }

    /** Hair style tab, then a tap on its first thumbnail. */
    private Sticker addSticker() {
        open();
        a.hairstyleButton.performClick();
        idle();
        // Taps the centre of the first thumbnail row, which adds that asset as a sticker.
        tap(a.assetsRecycler, centreOf(a.assetsRecycler.getChildAt(0)));
        // The newly added sticker becomes the current one.
        return StickerView.getCurrentSticker();
    }

    /** The colour strip lies clear of the tab row and the opacity bar, which the code can leave visible beside it. */
    static void assertColourStripApart(View colours, View tabs, View bar) {
        Rect c = new Rect(), t = new Rect(), b = new Rect();
        colours.getHitRect(c);
        tabs.getHitRect(t);
        bar.getHitRect(b);
        // An empty hit rect fails as well, so the strip must actually have a size.
        assertFalse(c.isEmpty() || Rect.intersects(c, t) || Rect.intersects(c, b));
    }

    private static boolean same(Drawable d, Drawable e) {
        // Drawables loaded from the same resource share one ConstantState, so this tells the
        // resources apart without comparing pixels.
        return d.getConstantState() == e.getConstantState();
    }

    @Test
    public void tabShowsPressedIconThenItsThumbnailsAndCloseBringsBackTheMenu() {
        open();
        a.hairstyleButton.performClick();
        // The title and the pressed icon change on the click itself, before the looper runs.
        assertEquals("Hair Style", a.getSupportActionBar().getTitle().toString());
        assertTrue(same(a.hairstyleButton.getDrawable(), a.getDrawable(R.drawable.bottom_hairstyle_presed)));
        idle();
        assertEquals(View.VISIBLE, a.assetsLayout.getVisibility());
        assertEquals(View.INVISIBLE, a.bottomMenuLayout.getVisibility());
        // The hair style folder yields three items.
        assertEquals(3, a.assetsRecycler.getAdapter().getItemCount());
        View row = a.assetsRecycler.getChildAt(0);
        assertTrue(same(row.getBackground(), a.getDrawable(R.drawable.border)));
        ImageView thumb = row.findViewById(R.id.image_row_Item);
        // Thumbnails load away from the main thread, so this waits up to 50 rounds of 100 ms of
        // real time, idling the looper after each.
        for (int i = 0; i < 50 && thumb.getDrawable() == null; i++) {
            SystemClock.sleep(100);
            idle();
        }
        assertNotNull("thumbnail not loaded", thumb.getDrawable());

        a.closeRecycleButton.performClick();
        assertEquals(View.VISIBLE, a.bottomMenuLayout.getVisibility());
        assertEquals(View.INVISIBLE, a.assetsLayout.getVisibility());
        assertEquals("Style", a.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void thumbnailTapAddsStickerInsideThePhotoAndBordersTheRow() {
        Sticker s = addSticker();
        StickerView sv = a.stickerView;
        assertEquals(1, sv.getStickerCount());
        assertNotNull(s);
        float[] c = at(s, s.getWidth() / 2f, s.getHeight() / 2f);
        // Within a pixel, the sticker's centre sits at the centre of the sticker view.
        assertEquals(sv.getWidth() / 2f, c[0], 1);
        assertEquals(sv.getHeight() / 2f, c[1], 1);
        // Only the tapped row gets the selected border; the next row keeps the plain one.
        assertTrue(same(a.assetsRecycler.getChildAt(0).getBackground(), a.getDrawable(R.drawable.border_selected)));
        assertTrue(same(a.assetsRecycler.getChildAt(1).getBackground(), a.getDrawable(R.drawable.border)));
    }

    @Test
    public void tapSelectsStickerOpensBarAtItsAlphaAndTheBarSetsIt() {
        Sticker s = addSticker();
        tap(a.stickerView, at(s, s.getWidth() / 2f, s.getHeight() / 2f));
        assertSame(s, StickerView.getCurrentSticker());
        assertEquals(View.VISIBLE, a.seekbarLayout.getVisibility());
        assertTrue(a.menu.findItem(R.id.save_colormenu).isVisible());
        // The bar opens at the sticker's current alpha.
        assertEquals(s.getAlpha(), a.opacitySeekBar.getProgress());
        assertColourStripApart(a.colorLayout, a.bottomMenuLayout, a.seekbarLayout);

        View bar = a.opacitySeekBar;
        // x is a quarter of the way along the track between its paddings. Starting 20 px to its
        // right makes the bar move before it settles on x.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 4f;
        drag(bar, new float[]{x + 20, bar.getHeight() / 2f}, new float[]{x, bar.getHeight() / 2f});
        // The sticker's alpha follows the bar to about 64 and ends equal to its progress.
        assertEquals(64, s.getAlpha(), 2);
        assertEquals(a.opacitySeekBar.getProgress(), s.getAlpha());
    }

    @Test
    public void tapOnThePhotoClosesThePanels() {
        Sticker s = addSticker();
        tap(a.stickerView, at(s, s.getWidth() / 2f, s.getHeight() / 2f));
        // (10, 10) is near the top-left corner, away from the centred sticker, so the tap lands on
        // the photo alone.
        tap(a.stickerView, new float[]{10, 10});
        assertEquals(View.INVISIBLE, a.seekbarLayout.getVisibility());
        assertEquals(View.VISIBLE, a.bottomMenuLayout.getVisibility());
        assertFalse(a.menu.findItem(R.id.save_colormenu).isVisible());
    }

    @Test
    public void flipIconOfAThinStickerFlipsItWhereTheZoomIconOverlaps() {
        // The smaller 200x260 photo makes the eyebrow sticker thin enough for its corner icons to
        // overlap.
        open(200, 260);
        a.eyebrowButton.performClick();
        idle();
        tap(a.assetsRecycler, centreOf(a.assetsRecycler.getChildAt(0)));
        Sticker s = StickerView.getCurrentSticker();
        float[] flip = at(s, s.getWidth(), 0), zoom = at(s, s.getWidth(), s.getHeight());
        // the zoom icon's circle (radius 32) holds the flip icon's centre
        assertTrue(Math.hypot(flip[0] - zoom[0], flip[1] - zoom[1]) < 32);
        // A tap on the flip icon's centre must flip the sticker even though the zoom icon also
        // covers that point.
        tap(a.stickerView, flip);
        assertTrue(s.isFlippedHorizontally());
    }

    @Test
    public void yesInTheDiscardDialogLetsTheNextVisitLeaveAtOnce() {
        addSticker();
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
        open();
        // This visit has no sticker added, and one back press must finish it.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void dragMovesTheStickerWithoutOpeningTheBar() {
        Sticker s = addSticker();
        float[] c = at(s, s.getWidth() / 2f, s.getHeight() / 2f);
        drag(a.stickerView, c, new float[]{c[0] + 30, c[1] + 20});
        float[] moved = at(s, s.getWidth() / 2f, s.getHeight() / 2f);
        assertEquals(c[0] + 30, moved[0], 0.5);
        assertEquals(c[1] + 20, moved[1], 0.5);
        // The assets panel opened by addSticker stays in front, and a drag must not bring up the
        // opacity bar.
        assertEquals(View.INVISIBLE, a.bottomMenuLayout.getVisibility());
        assertNotEquals(View.VISIBLE, a.seekbarLayout.getVisibility());
    }

    @Test
    public void zoomIconDragScalesAndRotatesAboutTheCentre() {
        Sticker s = addSticker();
        float[] c = at(s, s.getWidth() / 2f, s.getHeight() / 2f);
        float[] corner = at(s, s.getWidth(), s.getHeight());
        float vx = corner[0] - c[0], vy = corner[1] - c[1];
        // a quarter turn clockwise and half as large again
        float[] to = {c[0] - 1.5f * vy, c[1] + 1.5f * vx};
        drag(a.stickerView, corner, to);
        float[] now = at(s, s.getWidth(), s.getHeight());
        assertEquals(to[0], now[0], 1);
        assertEquals(to[1], now[1], 1);
        float[] centre = at(s, s.getWidth() / 2f, s.getHeight() / 2f);
        assertEquals(c[0], centre[0], 1);
        assertEquals(c[1], centre[1], 1);
        // The centre stays fixed within a pixel, and the angle reads 90 degrees.
        assertEquals(90, s.getCurrentAngle(), 1);
    }

    @Test
    public void doneSavesPhotoAndStickerWithoutIconsAndTheHubShowsIt() {
        Sticker s = addSticker();
        // Both points are taken before saving, since saving may change which sticker is current.
        float[] inside = at(s, 100, 100);
        float[] nearIcon = at(s, 0, 0);
        // The crop menu item is the Done action, which saves and returns to the hub.
        a.onOptionsItemSelected(new RoboMenuItem(R.id.crop_image_menu_crop));

        Bitmap saved = KidsCatagoryActivity.savedBitmap;
        assertNotNull(saved);
        assertNull(StickerView.getCurrentSticker());
        Bitmap art = BitmapFactory.decodeFile(a.assetPaths.get(0));
        // The saved image uses the sticker view's coordinates, so the asset's own pixel at (100,
        // 100) must show at the mapped point.
        assertEquals(art.getPixel(100, 100), saved.getPixel((int) inside[0], (int) inside[1]));
        // 12 px up and left of the sticker's corner lies under where an icon would be drawn but
        // outside the sticker, so blue there shows the icons were left out.
        assertEquals(Color.BLUE, saved.getPixel((int) nearIcon[0] - 12, (int) nearIcon[1] - 12));

        assertTrue(a.isFinishing());
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(KidsCatagoryActivity.class.getName(), back.getComponent().getClassName());
        KidsCatagoryActivity hub = Robolectric.buildActivity(KidsCatagoryActivity.class, back).setup().get();
        ImageView photo = hub.findViewById(R.id.photoEditorView);
        // The hub shows the very bitmap that was saved, not a copy of it.
        assertSame(saved, ((BitmapDrawable) photo.getDrawable()).getBitmap());
    }
}
