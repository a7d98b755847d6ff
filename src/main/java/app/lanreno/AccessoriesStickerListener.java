/*
 * Connects sticker-view events on the accessories screen to its panel layout. Adding a sticker
 * resets the opacity bar to 255. Clicking a sticker opens the opacity seek bar and the save-colour
 * menu item. Deleting a sticker returns to the bottom menu and restores the action bar title.
 * Touch-down and click both call deselect(), and moves, rotations, zooms and releases are ignored.
 */
package app.lanreno;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import app.lanreno.StickerView.Sticker;
import app.lanreno.StickerView.StickerView;
import app.lanreno.StickerView.TextSticker;

class AccessoriesStickerListener implements StickerView.StickerListener {

    final KidsAccessoriesActivity activity;

    AccessoriesStickerListener(KidsAccessoriesActivity kidsAccessoriesActivity) {
        this.activity = kidsAccessoriesActivity;
    }

    @Override
    public void onStickerMoved(Sticker sticker) {
    }

    @Override
    public void onStickerTouchedDown(Sticker sticker) {
        activity.stickerView.deselect();
        Log.d(activity.tag, "onStickerTouchedDown");
    }

    @Override
    public void onStickerRotated(Sticker sticker) {
    }

    @Override
    public void onStickerAdded(Sticker sticker) {
        // 255 is the top of the alpha range that the seek bar listener passes to the sticker.
        activity.opacitySeekBar.setProgress(255);
        Log.d(activity.tag, "onStickerAdded");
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
        activity.assetsRecyclerLayout.setVisibility(View.INVISIBLE);
        activity.menu.findItem(R.id.save_colormenu).setVisible(false);
        activity.getSupportActionBar().setTitle(activity.titleText);
        Log.d(activity.tag, "onStickerDeleted");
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
        activity.assetsRecyclerLayout.setVisibility(View.INVISIBLE);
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
        Log.d(activity.tag, "onStickerClicked");
        // deselect() comes last, after the alpha read and the text recolour, which both go through
        // getCurrentSticker() or the clicked sticker.
        activity.stickerView.deselect();
    }

    @Override
    public void onStickerReleased(Sticker sticker) {
    }
}
