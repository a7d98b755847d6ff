/*
 * Connects sticker-view events on the style screen to its panel layout. Adding a sticker resets
 * the opacity bar to 255. Clicking a sticker opens the opacity seek bar and the save-colour menu
 * item. Deleting a sticker returns to the bottom menu and restores the titleSpan title. Touch-down
 * and click both call deselect(), and moves, rotations, zooms and releases are ignored.
 */
package app.lanreno;

import android.graphics.Color;
import android.view.View;

import app.lanreno.StickerView.Sticker;
import app.lanreno.StickerView.StickerView;
import app.lanreno.StickerView.TextSticker;

class StyleStickerListener implements StickerView.StickerListener {

    final KidsStyleActivity activity;

    StyleStickerListener(KidsStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerMoved(Sticker sticker) {
    }

    @Override
    public void onStickerTouchedDown(Sticker sticker) {
        activity.stickerView.deselect();
    }

    @Override
    public void onStickerRotated(Sticker sticker) {
    }

    @Override
    public void onStickerAdded(Sticker sticker) {
        // 255 is the top of the alpha range that StyleSeekBarListener passes to the sticker.
        activity.opacitySeekBar.setProgress(255);
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        // Delete reverses the click layout: the menu returns, the opacity controls and close
        // buttons hide, and the save-colour item is hidden again.
        activity.assetsRecycler.setVisibility(View.VISIBLE);
        activity.seekbarLayout.setVisibility(View.INVISIBLE);
        activity.bottomMenuLayout.setVisibility(View.VISIBLE);
        activity.opacitySeekBar.setVisibility(View.INVISIBLE);
        activity.closeRecycleButton.setVisibility(View.INVISIBLE);
        activity.closeColorButton.setVisibility(View.INVISIBLE);
        activity.closeSeekbarButton.setVisibility(View.INVISIBLE);
        activity.assetsLayout.setVisibility(View.INVISIBLE);
        activity.menu.findItem(R.id.save_colormenu).setVisible(false);
        activity.getSupportActionBar().setTitle(activity.titleSpan);
    }

    @Override
    public void onStickerZoomed(Sticker sticker) {
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
        activity.assetsRecycler.setVisibility(View.INVISIBLE);
        activity.seekbarLayout.setVisibility(View.VISIBLE);
        activity.bottomMenuLayout.setVisibility(View.INVISIBLE);
        activity.opacitySeekBar.setVisibility(View.VISIBLE);
        activity.closeRecycleButton.setVisibility(View.INVISIBLE);
        activity.closeColorButton.setVisibility(View.INVISIBLE);
        activity.closeSeekbarButton.setVisibility(View.INVISIBLE);
        activity.assetsLayout.setVisibility(View.INVISIBLE);
        activity.menu.findItem(R.id.save_colormenu).setVisible(true);
        // an alpha of 0 is shown as fully opaque on the seek bar
        int progress = activity.stickerView.getCurrentSticker().getAlpha();
        if (progress == 0) {
            progress = 255;
        }
        activity.opacitySeekBar.setProgress(progress);
        // Text stickers are recoloured red and set again as current before the redraw.
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).setTextColor(Color.RED);
            activity.stickerView.setCurrentSticker(sticker);
            activity.stickerView.invalidate();
        }
        // deselect() comes last, after the alpha read and the text recolour have used the current
        // or clicked sticker.
        activity.stickerView.deselect();
    }

    @Override
    public void onStickerReleased(Sticker sticker) {
    }
}
