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

        activity.loveFrameButton.setImageResource(R.drawable.love_frame_unpresed);

        // Static, so the love path is shared with the activity and is the value passed to
        // loadFrames.
        KidsFramesActivity.selectedPath = "frame/love";
        activity.loadFrames(KidsFramesActivity.selectedPath);

        // The category menu gives way to the frame list, delete button and size controls.
        activity.categoryLayout.setVisibility(RelativeLayout.INVISIBLE);
        activity.framesLayout.setVisibility(LinearLayout.VISIBLE);
        activity.deleteButton.setVisibility(RelativeLayout.VISIBLE);

        activity.sizeLayout.setVisibility(RelativeLayout.VISIBLE);
        activity.framesLayout.setVisibility(LinearLayout.VISIBLE);


        activity.adapter.d();

    }
}
