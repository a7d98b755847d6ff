package app.lanreno;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

// Dialog event class for KidsFramesActivity
// Go to category activity
class FramesCategoryListener implements DialogInterface.OnClickListener {

    final KidsFramesActivity activity;

    FramesCategoryListener(final KidsFramesActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {

        KidsFramesActivity.framesChanged = false;

        Intent intent = new Intent(activity, KidsCatagoryActivity.class);

        // CLEAR_TOP brings an existing category screen forward and drops the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        activity.startActivity(intent);
        // Set before finish so the caller receives it.
        activity.setResult(Activity.RESULT_CANCELED);

        activity.finish();
    }
}
