/*
 * Runnable that opens the eyebrow category on the style screen. It marks the session as edited,
 * clears the selected asset index, loads the eyebrow assets, and swaps the bottom menu for the
 * asset list and close button.
 */
package app.lanreno;

import android.view.View;

class EyebrowTabRunnable implements Runnable {

    final KidsStyleActivity activity;

    EyebrowTabRunnable(KidsStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.eyebrowButton.setImageResource(R.drawable.bottom_eyebrow_unpresed);
        KidsStyleActivity.hasEdits = true;
        // -1 means no asset is chosen, since StyleItemClickListener stores tapped list positions,
        // which start at 0.
        KidsStyleActivity.selectedAssetIndex = -1;
        KidsStyleActivity.currentCategory = "eyebrow";
        activity.loadAssets(KidsStyleActivity.currentCategory);
        activity.assetsRecycler.setVisibility(View.VISIBLE);
        activity.assetsLayout.setVisibility(View.VISIBLE);
        activity.bottomMenuLayout.setVisibility(View.INVISIBLE);
        activity.assetsLayout.setVisibility(View.VISIBLE);
        activity.closeRecycleButton.setVisibility(View.VISIBLE);
        activity.relativeRecycler.setVisibility(View.VISIBLE);
    }
}
