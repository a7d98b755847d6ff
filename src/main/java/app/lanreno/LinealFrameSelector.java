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

        activity.linealFrameButton.setImageResource(R.drawable.lieal_frame_unpresed);

        // Static, so the lineal path stays selected for the activity and is the value passed to
        // loadFrames.
        KidsFramesActivity.selectedPath = "frame/lineal";
        activity.loadFrames(KidsFramesActivity.selectedPath);

        // Hides the category menu and brings up the frame list, delete button and size controls.
        activity.categoryLayout.setVisibility(RelativeLayout.INVISIBLE);
        activity.framesLayout.setVisibility(LinearLayout.VISIBLE);
        activity.deleteButton.setVisibility(RelativeLayout.VISIBLE);

        activity.framesLayout.setVisibility(LinearLayout.VISIBLE);


        activity.sizeLayout.setVisibility(RelativeLayout.VISIBLE);

        activity.adapter.d();

    }
}
