/*
 * Runnable that opens the hairstyle category on the style screen, loading its assets and replacing
 * the bottom menu with the asset list and close button.
 */
package app.lanreno;

import android.view.View;

class HairstyleTabRunnable implements Runnable {

    final KidsStyleActivity activity;

    HairstyleTabRunnable(KidsStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hairstyleButton.setImageResource(R.drawable.bottom_hairstyle_unpresed);
        // Unlike the eyebrow runnable, this leaves hasEdits and selectedAssetIndex alone, so an
        // index chosen earlier carries over.
        KidsStyleActivity.currentCategory = "hairstyle";
        activity.loadAssets(KidsStyleActivity.currentCategory);
        activity.assetsLayout.setVisibility(View.VISIBLE);
        activity.relativeRecycler.setVisibility(View.VISIBLE);
        activity.bottomMenuLayout.setVisibility(View.INVISIBLE);
        activity.assetsLayout.setVisibility(View.VISIBLE);
        activity.closeRecycleButton.setVisibility(View.VISIBLE);
        activity.assetsRecycler.setVisibility(View.VISIBLE);
        activity.assetsLayout.setVisibility(View.VISIBLE);
    }
}
