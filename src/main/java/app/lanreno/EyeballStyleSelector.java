/*
 * Opens the eyeball asset picker on the style screen. It marks the screen as edited, resets the
 * selection, and stores the category in static fields. It then loads that category's assets and
 * swaps the bottom menu for the asset list.
 */
package app.lanreno;

import android.view.View;

// Event class for KidsStyleActivity
// style current category select
class EyeballStyleSelector implements Runnable {

    final KidsStyleActivity activity;

    EyeballStyleSelector(final KidsStyleActivity activity) {
        this.activity = activity;
    }

    public void run() {

        KidsStyleActivity.hasEdits = true;

        // Reset to -1 so that an index chosen in the previous category is not applied to the
        // eyeball list.
        KidsStyleActivity.selectedAssetIndex = -1;

        KidsStyleActivity.currentCategory = "eyeball";

        activity.eyeballButton.setImageResource(R.drawable.bottom_eyeball_unpresed);

        activity.loadAssets(KidsStyleActivity.currentCategory);

        activity.bottomMenuLayout.setVisibility(View.INVISIBLE);
        activity.assetsLayout.setVisibility(View.VISIBLE);
        activity.assetsRecycler.setVisibility(View.VISIBLE);
        activity.closeRecycleButton.setVisibility(View.VISIBLE);
        activity.assetsLayout.setVisibility(View.VISIBLE);
        activity.relativeRecycler.setVisibility(View.VISIBLE);
    }
}
