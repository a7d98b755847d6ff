/*
 * Robolectric tests that walk from the main screen through the hub's accessories card into the cap
 * tab, then add, tint, flip and delete stickers and leave through the discard dialog. Screens hand
 * data over in static fields (the cropped photo, the hub's saved bitmap and the sticker view's
 * current sticker), so each test sets them before building the next screen. Assertions read the
 * activity's views and fields directly.
 */
package app.lanreno;

import static app.lanreno.StyleScreenTest.assertColourStripApart;
import static app.lanreno.StyleScreenTest.at;
import static app.lanreno.StyleScreenTest.centreOf;
import static app.lanreno.StyleScreenTest.idle;
import static app.lanreno.StyleScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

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

/** The accessories screen's own code paths (its adapters, listeners and fields), reached from the hub's card. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AccessoriesScreenTest {

    /**
     * Screen under test, rebuilt by openCapTab in every test and once more from the hub's intent
     * when the back test revisits.
     */
    private KidsAccessoriesActivity a;

    /** Kids assets unpacked as the main screen does, a cropped photo, the hub's accessories card, the cap tab. */
    private void openCapTab() {
        KidsMainActivity main = Robolectric.buildActivity(KidsMainActivity.class).setup().get();
        // Asserting the unpack keeps a missing asset from showing up later as an empty thumbnail
        // list.
        assertTrue(main.extractAssetZip("kids_assets.zip", "@kidsassets", "kids_assets.zip"));
        // The hub reads this static crop, so it must be set before the hub is built; savedBitmap
        // is cleared so an earlier test's edit does not carry over.
        KidsCropActivity.croppedBitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        KidsCatagoryActivity.savedBitmap = null;
        KidsCatagoryActivity hub = Robolectric.buildActivity(KidsCatagoryActivity.class).setup().get();
        hub.findViewById(R.id.card_viewaccessories).performClick();
        // Building from the intent the hub actually started passes on whatever extras the hub put
        // in it.
        a = Robolectric.buildActivity(KidsAccessoriesActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        idle();
        a.capButton.performClick();
        idle();
    }

    private Sticker addSticker() {
        openCapTab();
        tap(a.assetsRecycler, centreOf(a.assetsRecycler.getChildAt(0)));
        // The sticker view makes each added sticker current, so this is the one the thumbnail tap
        // just added.
        return StickerView.getCurrentSticker();
    }

    @Test
    public void capTabLoadsItsThumbnailsAndCloseBringsBackTheMenu() {
        openCapTab();
        assertEquals("Cap", a.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, a.assetsRecyclerLayout.getVisibility());
        // The cap tab shows three thumbnails.
        assertEquals(3, a.assetsRecycler.getChildCount());
        tap(a.assetsRecycler, centreOf(a.assetsRecycler.getChildAt(1)));
        assertEquals(1, a.stickerView.getStickerCount());
        // Drawables from separate lookups are different objects, so the selected border is checked
        // by constant state.
        assertEquals(a.getDrawable(R.drawable.border_selected).getConstantState(),
                a.assetsRecycler.getChildAt(1).getBackground().getConstantState());

        a.closeRecycleButton.performClick();
        assertEquals(View.VISIBLE, a.bottomMenuLayout.getVisibility());
        assertEquals(View.INVISIBLE, a.assetsRecyclerLayout.getVisibility());
        assertEquals("Accessories", a.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void colourItemOpensTheSwatchesAndASwatchTintsTheStickerAndIsHighlighted() {
        Sticker s = addSticker();
        // A tap in the sticker's middle without movement counts as a click, which makes the colour
        // item visible.
        tap(a.stickerView, at(s, s.getWidth() / 2f, s.getHeight() / 2f));
        assertTrue(a.menu.findItem(R.id.save_colormenu).isVisible());
        a.onOptionsItemSelected(new RoboMenuItem(R.id.save_colormenu));
        idle();
        assertEquals(View.VISIBLE, a.colorListLayout.getVisibility());
        // The colour strip offers 26 swatches.
        assertEquals(26, a.colorRecycler.getAdapter().getItemCount());
        assertColourStripApart(a.colorListLayout, a.bottomMenuLayout, a.seekbarLayout);

        tap(a.colorRecycler, centreOf(a.colorRecycler.getChildAt(2)));
        int colour = a.colorList.get(2);
        // The tint is a multiply filter with the swatch's colour, compared by colour and mode.
        assertEquals(new PorterDuffColorFilter(colour, PorterDuff.Mode.MULTIPLY), s.getDrawable().getColorFilter());
        int primary = a.getColor(R.color.colorPrimary);
        // The chosen swatch gets the primary colour as background; the others stay at 0.
        assertEquals(primary, ((ColorDrawable) a.colorRecycler.getChildAt(2).getBackground()).getColor());
        assertEquals(0, ((ColorDrawable) a.colorRecycler.getChildAt(1).getBackground()).getColor());
    }

    @Test
    public void flipIconMirrorsTheStickerAndItsIconsStayOnTheSeenCorners() {
        Sticker s = addSticker();
        float[] leftTop = at(s, 0, 0);
        float[] rightTop = at(s, s.getWidth(), 0);
        // The right-top corner holds the flip icon on this screen.
        tap(a.stickerView, rightTop);
        assertTrue(s.isFlippedHorizontally());
        float[] now = at(s, 0, 0);
        // After the mirror, local corner (0, 0) lies where the right-top corner was, within half a
        // pixel.
        assertEquals(rightTop[0], now[0], 0.5);
        assertEquals(rightTop[1], now[1], 0.5);
        assertEquals(1, a.stickerView.getStickerCount());
        // the delete icon is still drawn, and hit, at the left-top corner as seen
        tap(a.stickerView, leftTop);
        // The count dropping to zero shows the delete icon was hit.
        assertEquals(0, a.stickerView.getStickerCount());
    }

    @Test
    public void deleteIconRemovesTheStickerAndBringsBackTheMenuAndTitle() {
        Sticker s = addSticker();
        // Local corner (0, 0) is the left-top icon; removing the current sticker leaves none
        // current.
        tap(a.stickerView, at(s, 0, 0));
        assertEquals(0, a.stickerView.getStickerCount());
        assertNull(StickerView.getCurrentSticker());
        assertEquals(View.VISIBLE, a.bottomMenuLayout.getVisibility());
        assertEquals(View.INVISIBLE, a.assetsRecyclerLayout.getVisibility());
        assertEquals("Accessories", a.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void backAsksToDiscardContinueStaysYesReturnsToTheHubWithoutTheEdit() {
        addSticker();
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to discard changes?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button is the continue choice: the dialog closes and the screen stays open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        // The toolbar's home item asks the same question as back.
        a.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(KidsCatagoryActivity.class.getName(), back.getComponent().getClassName());
        // Discarding sends the user back to the hub and leaves the saved bitmap null, so the
        // sticker is not kept.
        assertNull(KidsCatagoryActivity.savedBitmap);
        // The next visit with nothing changed leaves at once.
        KidsCatagoryActivity hub = Robolectric.buildActivity(KidsCatagoryActivity.class, back).setup().get();
        hub.findViewById(R.id.card_viewaccessories).performClick();
        a = Robolectric.buildActivity(KidsAccessoriesActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        // With no sticker added, back finishes at once without a dialog.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
