package app.lanreno;

import android.view.View;

// Event class for KidsAccessoriesActivity
// Add cap accessories event
class CapSelector implements Runnable {

    final KidsAccessoriesActivity activity;

    CapSelector(final KidsAccessoriesActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.capButton.setImageResource(R.drawable.cap_unpresed);

        // Static, so the category outlives this instance and is the value passed to
        // loadAssetFiles.
        KidsAccessoriesActivity.selectedItem = "cap";
        activity.loadAssetFiles(KidsAccessoriesActivity.selectedItem);
        // Swaps the category menu for the accessory list, delete, size and close controls.
        activity.bottomMenuLayout.setVisibility(View.INVISIBLE);
        activity.assetsRecyclerLayout.setVisibility(View.VISIBLE);
        activity.closeRecycleButton.setVisibility(View.VISIBLE);
        activity.assetsRecyclerLayout.setVisibility(View.VISIBLE);
        activity.assetsRecycler.setVisibility(View.VISIBLE);
        activity.fileAdapter.notifyDataSetChanged();
        activity.closeRecycleButton.setVisibility(View.VISIBLE);
    }
}
