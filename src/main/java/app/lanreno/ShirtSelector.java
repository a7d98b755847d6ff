package app.lanreno;

import android.view.View;

/**
 * Switches the picker to the "shirt" category. selectedPath is set before loadAssets, which takes
 * it as the category. The bottom menu is hidden while the asset panel shows.
 */
class ShirtSelector implements Runnable {
    final KidsClothesActivity activity;

    ShirtSelector(KidsClothesActivity kidsClothesActivity) {
        this.activity = kidsClothesActivity;
    }

    @Override
    public void run() {
        KidsClothesActivity.hasEdits = true;
        KidsClothesActivity.selectedPath = "";
        KidsClothesActivity.selectedPath = "shirt";
        this.activity.shirtButton.setImageResource(R.drawable.shirt_unpresed);
        this.activity.loadAssets(KidsClothesActivity.selectedPath);
        this.activity.bottomMenu.setVisibility(View.INVISIBLE);
        this.activity.assetsLayout.setVisibility(View.VISIBLE);
        this.activity.assetsList.setVisibility(View.VISIBLE);
        this.activity.closeButton.setVisibility(View.VISIBLE);
        this.activity.assetsLayout.setVisibility(View.VISIBLE);
        this.activity.assetAdapter.notifyDataSetChanged();
        this.activity.assetsLayout.setVisibility(View.VISIBLE);
    }
}
