/*
 * Switches the clothes editor to the blazer category and shows the asset picker in place of the
 * bottom menu.
 */
package app.lanreno;

import android.view.View;

class BlazerRunnable implements Runnable {
    final KidsClothesActivity activity;

    BlazerRunnable(KidsClothesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.blazerButton.setImageResource(R.drawable.blazer_unpresed);
        KidsClothesActivity.selectedPath = "blazer";
        activity.loadAssets(KidsClothesActivity.selectedPath);
        // The adapter is notified only after loadAssets has run, so the list redraws with whatever
        // that call loaded.
        activity.assetAdapter.notifyDataSetChanged();
        activity.bottomMenu.setVisibility(View.INVISIBLE);
        activity.closeButton.setVisibility(View.VISIBLE);
        activity.assetsLayout.setVisibility(View.VISIBLE);
        activity.assetsList.setVisibility(View.VISIBLE);
    }
}
