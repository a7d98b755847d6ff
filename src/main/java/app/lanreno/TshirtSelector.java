package app.lanreno;

/**
 * Switches the picker to the "tshirt" category. selectedPath is set before loadAssets reads it,
 * and the bottom menu hides while the asset panel shows.
 */
class TshirtSelector implements Runnable {
    final KidsClothesActivity activity;

    TshirtSelector(KidsClothesActivity kidsClothesActivity) {
        this.activity = kidsClothesActivity;
    }

    @Override
    public void run() {
        this.activity.tshirtButton.setImageResource(R.drawable.tshirt_unpresed);
        KidsClothesActivity.selectedPath = "tshirt";
        this.activity.loadAssets(KidsClothesActivity.selectedPath);
        this.activity.bottomMenu.setVisibility(4);
        this.activity.assetsLayout.setVisibility(0);
        this.activity.assetsList.setVisibility(0);
        this.activity.closeButton.setVisibility(0);
        this.activity.assetsLayout.setVisibility(0);
        this.activity.assetAdapter.notifyDataSetChanged();
        this.activity.RecyclerLayout.setVisibility(0);
    }
}
