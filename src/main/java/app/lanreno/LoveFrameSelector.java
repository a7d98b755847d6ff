package app.lanreno;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

// Event class for KidsFramesActivity
// Frame selection event using Love frame
class LoveFrameSelector implements Runnable {

    final KidsFramesActivity activity;

    LoveFrameSelector(final KidsFramesActivity activity) {
        this.activity = activity;
    }

    public void run() {

        activity.loveButton.setImageResource(R.drawable.love_frame_unpresed);

        // Static, so the love path is shared with the activity and is the value passed to
        // loadAssets.
        KidsFramesActivity.selectedCategory = "frame/love";
        activity.loadAssets(KidsFramesActivity.selectedCategory);

        // The category menu gives way to the frame list, delete button and size controls.
        activity.bottomMenu.setVisibility(RelativeLayout.INVISIBLE);
        activity.assetsContainer.setVisibility(LinearLayout.VISIBLE);
        activity.closeButton.setVisibility(RelativeLayout.VISIBLE);

        activity.assetsList.setVisibility(RelativeLayout.VISIBLE);
        activity.assetsContainer.setVisibility(LinearLayout.VISIBLE);


        activity.adapter.notifyDataSetChanged();

    }
}
