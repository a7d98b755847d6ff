/*
 * Opens the asset picker on the "policesuit" category. It stores the category in the static
 * selectedPath and resets the jacket button icon. It then loads that category and shows the list,
 * the asset panel and the close button while hiding the bottom menu.
 */
package app.lanreno;

import android.view.View;

class PoliceSuitSelector implements Runnable {
    final KidsClothesActivity activity;

    PoliceSuitSelector(KidsClothesActivity kidsClothesActivity) {
        this.activity = kidsClothesActivity;
    }

    @Override
    public void run() {
        KidsClothesActivity.selectedPath = "policesuit";
        this.activity.jacketButton.setImageResource(R.drawable.police_unpresed);
        this.activity.RecyclerLayout.setVisibility(View.VISIBLE);
        // selectedPath is set first because loadAssets receives that static field. The adapter is
        // notified after loadAssets so the list redraws with the new category.
        this.activity.loadAssets(KidsClothesActivity.selectedPath);
        this.activity.assetsList.setVisibility(View.VISIBLE);
        this.activity.assetsLayout.setVisibility(View.VISIBLE);
        this.activity.bottomMenu.setVisibility(View.INVISIBLE);
        this.activity.assetsLayout.setVisibility(View.VISIBLE);
        this.activity.closeButton.setVisibility(View.VISIBLE);
        this.activity.assetAdapter.notifyDataSetChanged();
    }
}
