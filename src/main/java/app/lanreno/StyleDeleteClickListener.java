/*
 * Click handler for the style screen's delete control that returns the screen to its bottom menu.
 * It does this when a sticker is selected, and also when the sticker view is empty.
 */
package app.lanreno;

import android.view.View;

class StyleDeleteClickListener implements View.OnClickListener {

    final KidsStyleActivity activity;

    StyleDeleteClickListener(KidsStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // getStickerCount() chooses the branch. An empty view skips the current-sticker check and
        // only resets the panels.
        if (activity.stickerView.getStickerCount() > 0) {
            // with stickers present but none selected, nothing changes
            if (activity.stickerView.getCurrentSticker() != null) {
                activity.stickerView.getCurrentSticker().getAlpha();
                activity.stickerView.refresh();
                activity.assetsLayout.setVisibility(View.INVISIBLE);
                activity.seekbarLayout.setVisibility(View.INVISIBLE);
                activity.bottomMenuLayout.setVisibility(View.VISIBLE);
                // GONE releases the colour panel's layout space, while the other hidden panels use
                // INVISIBLE and keep theirs.
                activity.colorLayout.setVisibility(View.GONE);
                // Only this branch hides the save-colour menu item; the empty-view branch leaves
                // it as it was.
                activity.menu.findItem(R.id.save_colormenu).setVisible(false);
            }
        } else {
            activity.colorLayout.setVisibility(View.GONE);
            activity.seekbarLayout.setVisibility(View.INVISIBLE);
            activity.assetsLayout.setVisibility(View.INVISIBLE);
            activity.bottomMenuLayout.setVisibility(View.VISIBLE);
        }
    }
}
