package app.lanreno;

class BlazerRunnable implements Runnable {
    final KidsClothesActivity activity;

    BlazerRunnable(KidsClothesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.blazerButton.setImageResource(R.drawable.blazer_unpresed);
        // selectedPath is static, so "blazer" stays selected after this activity is gone.
        KidsClothesActivity.selectedPath = "blazer";
        activity.loadAssets(KidsClothesActivity.selectedPath);
        activity.assetAdapter.notifyDataSetChanged();
        // The menu is hidden (4, INVISIBLE) while the asset list is shown (0, VISIBLE).
        activity.bottomMenu.setVisibility(4);
        activity.closeButton.setVisibility(0);
        activity.assetsLayout.setVisibility(0);
        activity.assetsList.setVisibility(0);
    }
}
