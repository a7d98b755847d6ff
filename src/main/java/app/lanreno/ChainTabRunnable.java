/*
 * Runnable that opens the chain category. It resets the chain button image, sets the shared
 * selectedItem to "chain", loads that category's asset files, and shows the asset list and close
 * button in place of the bottom menu.
 */
package app.lanreno;

import android.view.View;

class ChainTabRunnable implements Runnable {

    final KidsAccessoriesActivity activity;

    ChainTabRunnable(KidsAccessoriesActivity kidsAccessoriesActivity) {
        this.activity = kidsAccessoriesActivity;
    }

    @Override
    public void run() {
        activity.chainButton.setImageResource(R.drawable.chain_unpresed);
        activity.relativeRecycler.setVisibility(View.VISIBLE);
        activity.assetsRecyclerLayout.setVisibility(View.VISIBLE);
        KidsAccessoriesActivity.selectedItem = "";
        KidsAccessoriesActivity.selectedItem = "chain";
        // selectedItem is static, so the last chosen category outlives this activity instance.
        activity.loadAssetFiles(KidsAccessoriesActivity.selectedItem);
        // The adapter is notified after loadAssetFiles so the list rebinds against the newly
        // loaded files.
        activity.fileAdapter.notifyDataSetChanged();
        activity.bottomMenuLayout.setVisibility(View.INVISIBLE);
        activity.closeRecycleButton.setVisibility(View.VISIBLE);
        activity.assetsRecyclerLayout.setVisibility(View.VISIBLE);
        activity.assetsRecycler.setVisibility(View.VISIBLE);
        activity.assetsRecyclerLayout.setVisibility(View.VISIBLE);
    }
}
