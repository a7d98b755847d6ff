package app.lanreno;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

// Event class for KidsFramesActivity
// Frame selection event using golden frame
class GoldenFrameSelector implements Runnable {

    /**
     * The activity whose frame list and panels this selector switches over to the golden set.
     */
    final KidsFramesActivity activity;

    GoldenFrameSelector(final KidsFramesActivity activity) {
        this.activity = activity;
    }

    public void run() {

        activity.goldenButton.setImageResource(R.drawable.golden_frame_unpresed);

        // Static, so the chosen path is shared with the activity and is the value handed to
        // loadAssets.
        KidsFramesActivity.selectedCategory = "frame/golden";


        activity.loadAssets(KidsFramesActivity.selectedCategory);

        activity.closeButton.setVisibility(RelativeLayout.VISIBLE);

        activity.assetsContainer.setVisibility(LinearLayout.VISIBLE);

        // The category menu is hidden while the frame list, delete button and size controls are
        // shown.
        activity.bottomMenu.setVisibility(RelativeLayout.INVISIBLE);

        activity.assetsContainer.setVisibility(LinearLayout.VISIBLE);

        activity.assetsList.setVisibility(RelativeLayout.VISIBLE);

        activity.adapter.notifyDataSetChanged();

    }
}
