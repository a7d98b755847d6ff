package app.lanreno;

/**
 * Switches the picker to the "policesuit" category and shows its asset list. The pressed state
 * goes on the jacket button.
 */
class PoliceSuitSelector implements Runnable {
    final KidsClothesActivity activity;

    PoliceSuitSelector(KidsClothesActivity kidsClothesActivity) {
        this.activity = kidsClothesActivity;
    }

    @Override
    public void run() {
        // The static selectedPath must hold the new category before loadAssets is called with it.
        KidsClothesActivity.selectedPath = "policesuit";
        this.activity.jacketButton.setImageResource(R.drawable.police_unpresed);
        this.activity.RecyclerLayout.setVisibility(0);
        this.activity.loadAssets(KidsClothesActivity.selectedPath);
        this.activity.assetsList.setVisibility(0);
        this.activity.assetsLayout.setVisibility(0);
        this.activity.bottomMenu.setVisibility(4);
        this.activity.assetsLayout.setVisibility(0);
        this.activity.closeButton.setVisibility(0);
        this.activity.assetAdapter.notifyDataSetChanged();
    }
}
