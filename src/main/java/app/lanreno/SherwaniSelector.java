/*
 * Opens the asset picker on the "sherwani" category. It resets the suit button icon and stores the
 * category in selectedPath. It then loads that category and shows the list, panel and close button
 * while hiding the bottom menu.
 */
package app.lanreno;

import android.view.View;

class SherwaniSelector implements Runnable {
    final KidsClothesActivity activity;

    SherwaniSelector(KidsClothesActivity kidsClothesActivity) {
        this.activity = kidsClothesActivity;
    }

    @Override
    public void run() {
        this.activity.suitButton.setImageResource(R.drawable.sherwani_unpresed);
        KidsClothesActivity.selectedPath = "sherwani";
        // loadAssets is passed selectedPath, so the assignment above must come first.
        // notifyDataSetChanged then makes the list redraw with the newly loaded category.
        this.activity.loadAssets(KidsClothesActivity.selectedPath);
        this.activity.bottomMenu.setVisibility(View.INVISIBLE);
        this.activity.assetsLayout.setVisibility(View.VISIBLE);
        this.activity.assetsList.setVisibility(View.VISIBLE);
        this.activity.assetsLayout.setVisibility(View.VISIBLE);
        this.activity.closeButton.setVisibility(View.VISIBLE);
        this.activity.assetAdapter.notifyDataSetChanged();
        this.activity.RecyclerLayout.setVisibility(View.VISIBLE);
    }
}
