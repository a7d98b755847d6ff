/*
 * Handles taps on the asset list: it decodes the tapped asset file into the zoom view, keeps the
 * asset picker open and then records the tapped position. Long presses are ignored.
 */
package app.lanreno;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import app.lanreno.UtilsClasses.RecyclerItemClickListener;

class PhotoItemListener implements RecyclerItemClickListener.OnItemClickListener {
    final KidsClothesActivity activity;

    PhotoItemListener(KidsClothesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            KidsClothesActivity.hasEdits = true;
            // assetPaths is indexed by the adapter position; a file that fails to decode gives
            // null and leaves the views unchanged.
            Bitmap bitmap = BitmapFactory.decodeFile(activity.assetPaths.get(position));
            if (bitmap != null) {
                activity.assetsList.setHasFixedSize(false);
                activity.zoomView.setImageBitmap(bitmap);
                activity.assetAdapter.notifyDataSetChanged();
                activity.assetsList.setVisibility(View.VISIBLE);
                activity.bottomMenu.setVisibility(View.INVISIBLE);
                activity.closeButton.setVisibility(View.VISIBLE);
                activity.assetsLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any failure, such as a position outside assetPaths, still marks edits and falls
            // through, so the position is recorded anyway.
            KidsClothesActivity.hasEdits = true;
            e.printStackTrace();
        }
        KidsClothesActivity.selectedPosition = position;
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
