/*
 * Handles a tap in the accessories asset list. It decodes the image file at that list position,
 * adds it to the sticker view as a new drawable sticker, and keeps the asset list open while
 * hiding the menu and opacity controls. selectedPosition is written after the try block, so it
 * takes the tapped position even when decoding fails or throws.
 */
package app.lanreno;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.lanreno.StickerView.DrawableSticker;
import app.lanreno.UtilsClasses.RecyclerItemClickListener;

class AccessoriesItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    final KidsAccessoriesActivity activity;

    AccessoriesItemClickListener(KidsAccessoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            // An index outside fileList throws. The catch swallows that along with any decode
            // failure.
            Bitmap bitmap = BitmapFactory.decodeFile(activity.fileList.get(position));
            // decodeFile returns null for a file that cannot be decoded as an image; then no
            // sticker is added and the panels stay as they were.
            if (bitmap != null) {
                activity.assetsRecycler.setHasFixedSize(true);
                BitmapDrawable stickerImage = new BitmapDrawable(bitmap);
                activity.stickerView.addSticker(new DrawableSticker(stickerImage));
                activity.stickerView.refresh();
                activity.fileAdapter.notifyDataSetChanged();
                activity.assetsRecycler.setVisibility(View.VISIBLE);
                activity.seekbarLayout.setVisibility(View.GONE);
                activity.bottomMenuLayout.setVisibility(View.INVISIBLE);
                activity.opacitySeekBar.setVisibility(View.INVISIBLE);
                activity.closeRecycleButton.setVisibility(View.VISIBLE);
                activity.closeColorButton.setVisibility(View.INVISIBLE);
                activity.closeSeekbarButton.setVisibility(View.INVISIBLE);
                activity.assetsRecyclerLayout.setVisibility(View.VISIBLE);
                // The save-colour item is hidden here; AccessoriesStickerListener shows it again
                // when a sticker is clicked.
                activity.menu.findItem(R.id.save_colormenu).setVisible(false);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        activity.selectedPosition = position;
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
