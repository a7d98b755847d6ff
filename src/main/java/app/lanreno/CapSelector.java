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
        // loadAccessories.
        KidsAccessoriesActivity.selectedPath = "cap";
        activity.loadAccessories(KidsAccessoriesActivity.selectedPath);
        // Swaps the category menu for the accessory list, delete, size and close controls.
        activity.categoryLayout.setVisibility(View.INVISIBLE);
        activity.accessoriesLayout.setVisibility(View.VISIBLE);
        activity.deleteButton.setVisibility(View.VISIBLE);
        activity.accessoriesLayout.setVisibility(View.VISIBLE);
        activity.sizeLayout.setVisibility(View.VISIBLE);
        activity.adapter.d();
        activity.closeButton.setVisibility(View.VISIBLE);
    }
}
