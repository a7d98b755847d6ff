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
        // loadAccessories.
        KidsAccessoriesActivity.selectedPath = "goggles";

        activity.gogglesButton.setImageResource(R.drawable.goggles_unpresed);

        activity.loadAccessories(KidsAccessoriesActivity.selectedPath);

        // Category menu hidden; accessory list, delete, size and close controls shown.
        activity.categoryLayout.setVisibility(View.INVISIBLE);
        activity.accessoriesLayout.setVisibility(View.VISIBLE);
        activity.deleteButton.setVisibility(View.VISIBLE);
        activity.sizeLayout.setVisibility(View.VISIBLE);
        activity.accessoriesLayout.setVisibility(View.VISIBLE);
        activity.adapter.d();
        activity.closeButton.setVisibility(View.VISIBLE);
    }
}
