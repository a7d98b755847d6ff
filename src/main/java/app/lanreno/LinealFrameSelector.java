package app.lanreno;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

// Event class for KidsFramesActivity
// Frame selection event using lineal frame
class LinealFrameSelector implements Runnable {

    final KidsFramesActivity activity;

    LinealFrameSelector(final KidsFramesActivity activity) {
        this.activity = activity;
    }

    public void run() {

        activity.linealButton.setImageResource(R.drawable.lieal_frame_unpresed);

        // Static, so the lineal path stays selected for the activity and is the value passed to
        // loadAssets.
        KidsFramesActivity.selectedCategory = "frame/lineal";
        activity.loadAssets(KidsFramesActivity.selectedCategory);

        // Hides the category menu and brings up the frame list, delete button and size controls.
        activity.bottomMenu.setVisibility(RelativeLayout.INVISIBLE);
        activity.assetsContainer.setVisibility(LinearLayout.VISIBLE);
        activity.closeButton.setVisibility(RelativeLayout.VISIBLE);

        activity.assetsContainer.setVisibility(LinearLayout.VISIBLE);


        activity.assetsList.setVisibility(RelativeLayout.VISIBLE);

        activity.adapter.notifyDataSetChanged();

    }
}
