/*
 * Runnable that opens the flower frame category. It swaps the button image, stores the category
 * path in the shared static selectedCategory, loads that folder through the activity and shows the
 * asset list in place of the bottom menu.
 */
package app.lanreno;

import android.view.View;

class FlowerFrameTask implements Runnable {
    final KidsFramesActivity frameActivity;

    FlowerFrameTask(KidsFramesActivity framesActivity) {
        this.frameActivity = framesActivity;
    }

    public void run() {
        frameActivity.flowerButton.setImageResource(R.drawable.flower_frame_unpresed);

        // The static is set first because the path passed to loadAssets is read back from it.
        KidsFramesActivity.selectedCategory = "frame/flowers";
        frameActivity.loadAssets(KidsFramesActivity.selectedCategory);

        frameActivity.adapter.notifyDataSetChanged();
        frameActivity.bottomMenu.setVisibility(View.INVISIBLE);
        frameActivity.closeButton.setVisibility(View.VISIBLE);
        frameActivity.assetsContainer.setVisibility(View.VISIBLE);
        frameActivity.assetsList.setVisibility(View.VISIBLE);
    }
}
