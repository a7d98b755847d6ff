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
        // loadAccessories.
        KidsAccessoriesActivity.selectedPath = "earrings";

        activity.earringsButton.setImageResource(R.drawable.earing_unpresed);

        activity.loadAccessories(KidsAccessoriesActivity.selectedPath);

        // The category menu gives way to the accessory list, delete, size and close controls.
        activity.categoryLayout.setVisibility(View.INVISIBLE);
        activity.accessoriesLayout.setVisibility(View.VISIBLE);
        activity.deleteButton.setVisibility(View.VISIBLE);
        activity.sizeLayout.setVisibility(View.VISIBLE);
        activity.accessoriesLayout.setVisibility(View.VISIBLE);
        activity.adapter.d();
        activity.closeButton.setVisibility(View.VISIBLE);
    }
}
