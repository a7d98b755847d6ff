/*
 * Click handler for the accessories delete control that puts the screen back on its bottom menu.
 * It does this when a sticker is selected, and also when the sticker view is empty.
 */
package app.lanreno;

import android.view.View;

class AccessoriesDeleteClickListener implements View.OnClickListener {

    final KidsAccessoriesActivity activity;

    AccessoriesDeleteClickListener(KidsAccessoriesActivity kidsAccessoriesActivity) {
        this.activity = kidsAccessoriesActivity;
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
                activity.assetsRecyclerLayout.setVisibility(View.INVISIBLE);
                activity.seekbarLayout.setVisibility(View.INVISIBLE);
                activity.bottomMenuLayout.setVisibility(View.VISIBLE);
                // GONE releases the colour list's layout space, while the other hidden panels use
                // INVISIBLE and keep theirs.
                activity.colorListLayout.setVisibility(View.GONE);
                // Only this branch hides the save-colour menu item; the empty-view branch leaves
                // it as it was.
                activity.menu.findItem(R.id.save_colormenu).setVisible(false);
            }
        } else {
            activity.colorListLayout.setVisibility(View.GONE);
            activity.seekbarLayout.setVisibility(View.INVISIBLE);
            activity.assetsRecyclerLayout.setVisibility(View.INVISIBLE);
            activity.bottomMenuLayout.setVisibility(View.VISIBLE);
        }
    }
}
