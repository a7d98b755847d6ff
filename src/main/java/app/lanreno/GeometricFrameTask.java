/*
 * Runnable that opens the geometric frame category, like the flower task. It swaps the button
 * image, sets the shared static selectedCategory, loads that folder through the activity, then
 * shows the asset list and close button while hiding the bottom menu.
 */
package app.lanreno;

import android.view.View;

class GeometricFrameTask implements Runnable {
    final KidsFramesActivity frameActivity;

    GeometricFrameTask(KidsFramesActivity framesActivity) {
        this.frameActivity = framesActivity;
    }

    public void run() {
        frameActivity.geometricButton.setImageResource(R.drawable.geometric_frame_unpresed);
        KidsFramesActivity.selectedCategory = "";
        KidsFramesActivity.selectedCategory = "frame/geometric";
        frameActivity.loadAssets(KidsFramesActivity.selectedCategory);
        frameActivity.bottomMenu.setVisibility(View.INVISIBLE);
        frameActivity.assetsContainer.setVisibility(View.VISIBLE);
        frameActivity.assetsList.setVisibility(View.VISIBLE);
        frameActivity.closeButton.setVisibility(View.VISIBLE);
        frameActivity.assetsContainer.setVisibility(View.VISIBLE);
        // Refreshes the list after loadAssets has refilled the activity's paths.
        frameActivity.adapter.notifyDataSetChanged();
        frameActivity.assetsContainer.setVisibility(View.VISIBLE);
    }
}
