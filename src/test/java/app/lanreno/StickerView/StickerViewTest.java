/*
 * Tests StickerView on its own in a plain Activity, using a 400x300 px view and 40x20 px bitmap
 * stickers. attach puts a constrained view into the window. Its listener is a dynamic Proxy that
 * appends each called method's name to events, so a test can assert the order of the reports.
 * fingers builds one MotionEvent with any number of pointers and dispatches it. at maps a point in
 * the sticker's own coordinates through its matrix into view coordinates. The tests cover
 * placement after layout, two-finger scaling and turning, and dragging with the centre kept inside
 * the view.
 */
package app.lanreno.StickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** StickerView rules the screens' jobs rest on that their tests do not reach: a 400x300 view, 40x20 stickers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StickerViewTest {

    /**
     * ACTION_POINTER_DOWN with pointer index 1 packed into the index bits, meaning a second finger
     * has come down.
     */
    private static final int POINTER_1_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private final List<String> events = new ArrayList<>();
    private StickerView sv;

    /** A constrained sticker view put in a window but not laid out yet, whose listener notes each report. */
    private Activity attach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        sv = new StickerView(activity);
        sv.setConstrained(true);
        sv.setOnStickerOperationListener((StickerView.StickerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{StickerView.StickerListener.class}, (proxy, method, args) -> events.add(method.getName()) ? null : null));
        // The view is fixed at 400x300 px, but it is laid out only when the looper idles, so its
        // width stays 0 until then.
        activity.setContentView(sv, new ViewGroup.LayoutParams(400, 300));
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Sticker sticker(Activity activity) {
        return new DrawableSticker(new BitmapDrawable(activity.getResources(), Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
    }

    private static float[] at(Sticker s, float x, float y) {
        float[] p = {x, y};
        s.getMatrix().mapPoints(p);
        return p;
    }

    /** One event with a finger at each x, y pair given. */
    private void fingers(int action, float... xy) {
        // Each x, y pair makes one pointer; an odd trailing value is ignored.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            // Ids follow position, so the first finger keeps id 0 in every event and the second
            // keeps id 1.
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // The arguments after the coordinates are metaState, buttonState, x and y precision of 1,
        // then device, edge flags, source and flags, all 0.
        MotionEvent e = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        sv.dispatchTouchEvent(e);
        e.recycle();
    }

    private void assertAt(float x, float y, float[] p) {
        // Half a pixel of tolerance covers float rounding in the matrix.
        assertEquals(x, p[0], 0.5);
        assertEquals(y, p[1], 0.5);
    }

    @Test
    public void stickerAddedBeforeLayoutIsCurrentAndPlacedInsideOnceLaidOut() {
        Sticker s = sticker(attach());
        sv.addSticker(s);
        assertEquals(0, sv.getWidth());
        // The current sticker is kept statically and is set even though there has been no layout
        // yet.
        assertSame(s, StickerView.getCurrentSticker());
        assertEquals("[onStickerAdded]", events.toString());
        idle();
        assertEquals(400, sv.getWidth());
        // centred, the longer side half the shorter side of the view
        assertAt(200, 150, at(s, 20, 10));
        assertAt(275, 150, at(s, 40, 10));
    }

    @Test
    public void twoFingersScaleAndRotateAboutTheirMidpointAndTheTurnedStickerStillTakesTouches() {
        Activity activity = attach();
        idle();
        Sticker s = sticker(activity);
        sv.addSticker(s);
        fingers(MotionEvent.ACTION_DOWN, 180, 150);
        // The two fingers are 40 px apart with midpoint (200, 150), both on the sticker.
        fingers(POINTER_1_DOWN, 180, 150, 220, 150);
        fingers(MotionEvent.ACTION_MOVE, 200, 130, 200, 170);
        // The fingers are now 80 px apart and vertical, which doubles the scale and turns the
        // sticker 90 degrees about the unchanged midpoint.
        fingers(MotionEvent.ACTION_MOVE, 200, 110, 200, 190);
        assertAt(200, 150, at(s, 20, 10));
        // The right edge's midpoint was 75 px right of centre. Doubled to 150 and turned a quarter
        // clockwise, with y pointing down, it lands at (200, 300).
        assertAt(200, 300, at(s, 40, 10));
        assertEquals(90, s.getCurrentAngle(), 0.5);

        fingers(MotionEvent.ACTION_UP, 200, 190);
        events.clear();
        // below the sticker as it was, inside it as it is now
        fingers(MotionEvent.ACTION_DOWN, 200, 250);
        fingers(MotionEvent.ACTION_UP, 200, 250);
        // A down and an up with no move between them counts as a click on the sticker.
        assertEquals("[onStickerTouchedDown, onStickerClicked]", events.toString());
    }

    @Test
    public void dragTakesTheTopmostStickerAndKeepsItsCentreInsideTheView() {
        Activity activity = attach();
        idle();
        Sticker under = sticker(activity);
        Sticker top = sticker(activity);
        sv.addSticker(under);
        sv.addSticker(top);
        // Both stickers are centred here; the touch must take the one added last.
        fingers(MotionEvent.ACTION_DOWN, 200, 150);
        fingers(MotionEvent.ACTION_MOVE, 500, 170);
        // Unconstrained, the centre would reach (800, 190). Constrained, x stops at the view's 400
        // px width while y = 190, already inside, is kept.
        fingers(MotionEvent.ACTION_MOVE, 800, 190);
        fingers(MotionEvent.ACTION_UP, 800, 190);
        assertAt(400, 190, at(top, 20, 10));
        // The sticker underneath stays where it was placed.
        assertAt(200, 150, at(under, 20, 10));
        assertEquals("onStickerReleased", events.get(events.size() - 1));
    }
}
