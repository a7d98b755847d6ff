package app.lanreno;

import android.view.View;

// Event class for KidsAccessoriesActivity
// Add goggles accessories event
class GogglesSelector implements Runnable {

    final KidsAccessoriesActivity activity;

    GogglesSelector(final KidsAccessoriesActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Static, so the goggles category is shared with the activity and is the value passed to
        // loadAssetFiles.
        KidsAccessoriesActivity.selectedItem = "goggles";

        activity.gogglesButton.setImageResource(R.drawable.goggles_unpresed);

        activity.loadAssetFiles(KidsAccessoriesActivity.selectedItem);

        // Category menu hidden; accessory list, delete, size and close controls shown.
        activity.bottomMenuLayout.setVisibility(View.INVISIBLE);
        activity.assetsRecyclerLayout.setVisibility(View.VISIBLE);
        activity.closeRecycleButton.setVisibility(View.VISIBLE);
        activity.assetsRecycler.setVisibility(View.VISIBLE);
        activity.assetsRecyclerLayout.setVisibility(View.VISIBLE);
        activity.fileAdapter.notifyDataSetChanged();
        activity.closeRecycleButton.setVisibility(View.VISIBLE);
    }
}
