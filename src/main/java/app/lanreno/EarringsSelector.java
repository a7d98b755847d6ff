package app.lanreno;

import android.view.View;

// Event class for KidsAccessoriesActivity
// Add earrings accessories event
class EarringsSelector implements Runnable {

    final KidsAccessoriesActivity activity;

    EarringsSelector(final KidsAccessoriesActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Static, so the earrings category is shared with the activity and is the value passed to
        // loadAssetFiles.
        KidsAccessoriesActivity.selectedItem = "earrings";

        activity.earringsButton.setImageResource(R.drawable.earing_unpresed);

        activity.loadAssetFiles(KidsAccessoriesActivity.selectedItem);

        // The category menu gives way to the accessory list, delete, size and close controls.
        activity.bottomMenuLayout.setVisibility(View.INVISIBLE);
        activity.assetsRecyclerLayout.setVisibility(View.VISIBLE);
        activity.closeRecycleButton.setVisibility(View.VISIBLE);
        activity.assetsRecycler.setVisibility(View.VISIBLE);
        activity.assetsRecyclerLayout.setVisibility(View.VISIBLE);
        activity.fileAdapter.notifyDataSetChanged();
        activity.closeRecycleButton.setVisibility(View.VISIBLE);
    }
}
