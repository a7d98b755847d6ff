/*
 * Handles a tap in the style asset list. It decodes the image file at that position, adds it to
 * the sticker view as a new drawable sticker, and keeps the asset list open while hiding the menu
 * and opacity controls.
 */
package app.lanreno;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.lanreno.StickerView.DrawableSticker;
import app.lanreno.UtilsClasses.RecyclerItemClickListener;

class StyleItemClickListener implements RecyclerItemClickListener.OnItemClickListener {

    final KidsStyleActivity activity;

    StyleItemClickListener(KidsStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            // An index outside assetPaths throws, and the catch swallows it together with any
            // decode failure. A null bitmap means the file was not a decodable image and nothing
            // is added.
            Bitmap bitmap = BitmapFactory.decodeFile(activity.assetPaths.get(position));
            if (bitmap != null) {
                activity.assetsRecycler.setHasFixedSize(true);
                BitmapDrawable stickerImage = new BitmapDrawable(bitmap);
                activity.stickerView.addSticker(new DrawableSticker(stickerImage));
                activity.stickerView.refresh();
                activity.assetsAdapter.notifyDataSetChanged();
                activity.assetsRecycler.setVisibility(View.VISIBLE);
                activity.seekbarLayout.setVisibility(View.GONE);
                activity.bottomMenuLayout.setVisibility(View.INVISIBLE);
                activity.opacitySeekBar.setVisibility(View.INVISIBLE);
                activity.closeRecycleButton.setVisibility(View.VISIBLE);
                activity.closeColorButton.setVisibility(View.INVISIBLE);
                activity.closeSeekbarButton.setVisibility(View.INVISIBLE);
                activity.assetsLayout.setVisibility(View.VISIBLE);
                // The save-colour item is hidden here; StyleStickerListener shows it again when a
                // sticker is clicked.
                activity.menu.findItem(R.id.save_colormenu).setVisible(false);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // selectedAssetIndex is static and is set after the try block, so it holds the tapped
        // position even when decoding failed; EyebrowTabRunnable resets it to -1.
        KidsStyleActivity.selectedAssetIndex = position;
    }

    /**
     * Long presses are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
