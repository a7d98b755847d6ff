/*
 * Opens the asset picker on the "tshirt" category. It resets the tshirt button icon and stores the
 * category in selectedPath. It then loads that category and shows the list, panel and close button
 * in place of the bottom menu.
 */
package app.lanreno;

import android.view.View;

class TshirtSelector implements Runnable {
    final KidsClothesActivity activity;

    TshirtSelector(KidsClothesActivity kidsClothesActivity) {
        this.activity = kidsClothesActivity;
    }

    @Override
    public void run() {
        this.activity.tshirtButton.setImageResource(R.drawable.tshirt_unpresed);
        KidsClothesActivity.selectedPath = "tshirt";
        // selectedPath must be set before this call, because loadAssets takes the category from
        // that static field. The adapter is notified afterwards so the list redraws.
        this.activity.loadAssets(KidsClothesActivity.selectedPath);
        this.activity.bottomMenu.setVisibility(View.INVISIBLE);
        this.activity.assetsLayout.setVisibility(View.VISIBLE);
        this.activity.assetsList.setVisibility(View.VISIBLE);
        this.activity.closeButton.setVisibility(View.VISIBLE);
        this.activity.assetsLayout.setVisibility(View.VISIBLE);
        this.activity.assetAdapter.notifyDataSetChanged();
        this.activity.RecyclerLayout.setVisibility(View.VISIBLE);
    }
}
