/*
 * Runnable that opens the tie category. It sets the shared selectedItem to "tie", resets the tie
 * button image, loads the tie asset files, and shows the asset list and close button in place of
 * the bottom menu.
 */
package app.lanreno;

import android.view.View;

class TieTabRunnable implements Runnable {

    final KidsAccessoriesActivity activity;

    TieTabRunnable(KidsAccessoriesActivity kidsAccessoriesActivity) {
        this.activity = kidsAccessoriesActivity;
    }

    @Override
    public void run() {
        KidsAccessoriesActivity.selectedItem = "tie";
        activity.tieButton.setImageResource(R.drawable.tie_unpresed);
        activity.loadAssetFiles(KidsAccessoriesActivity.selectedItem);
        activity.assetsRecycler.setVisibility(View.VISIBLE);
        activity.assetsRecyclerLayout.setVisibility(View.VISIBLE);
        activity.bottomMenuLayout.setVisibility(View.INVISIBLE);
        activity.assetsRecyclerLayout.setVisibility(View.VISIBLE);
        activity.closeRecycleButton.setVisibility(View.VISIBLE);
        // The adapter is notified last, after loadAssetFiles has refilled the file list it reads.
        activity.fileAdapter.notifyDataSetChanged();
    }
}
