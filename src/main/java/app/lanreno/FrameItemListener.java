/*
 * Handles taps in the frame asset list. It decodes the file at the tapped position in the
 * activity's assetPaths and, when decoding works, shows the image as the category image and keeps
 * the asset panel visible.
 */
package app.lanreno;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.lanreno.UtilsClasses.RecyclerItemClickListener;

class FrameItemListener implements RecyclerItemClickListener.OnItemClickListener {
    final KidsFramesActivity frameActivity;

    FrameItemListener(KidsFramesActivity framesActivity) {
        this.frameActivity = framesActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        try {
            // decodeFile returns null for a missing or undecodable file, so the views change only
            // for a real bitmap. An out-of-range position throws and is caught below.
            Bitmap bitmap = BitmapFactory.decodeFile(frameActivity.assetPaths.get(position));
            if (bitmap != null) {
                frameActivity.assetsList.setHasFixedSize(true);
                frameActivity.categoryImage.setImageDrawable(new BitmapDrawable(bitmap));
                frameActivity.adapter.notifyDataSetChanged();
                frameActivity.assetsList.setVisibility(View.VISIBLE);
                frameActivity.bottomMenu.setVisibility(View.INVISIBLE);
                frameActivity.closeButton.setVisibility(View.VISIBLE);
                frameActivity.assetsContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the index is recorded even when decoding fails or throws.
        KidsFramesActivity.selectedIndex = position;
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
