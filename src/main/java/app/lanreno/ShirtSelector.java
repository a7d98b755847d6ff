package app.lanreno;

/**
 * Switches the picker to the "shirt" category. selectedPath is set before loadAssets, which takes
 * it as the category. The bottom menu is hidden (4 = INVISIBLE) while the asset panel shows (0 =
 * VISIBLE).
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
        this.activity.bottomMenu.setVisibility(4);
        this.activity.assetsLayout.setVisibility(0);
        this.activity.assetsList.setVisibility(0);
        this.activity.closeButton.setVisibility(0);
        this.activity.assetsLayout.setVisibility(0);
        this.activity.assetAdapter.notifyDataSetChanged();
        this.activity.assetsLayout.setVisibility(0);
    }
}
