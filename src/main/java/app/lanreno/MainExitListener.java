package app.lanreno;

import android.content.DialogInterface;

// Dialog event class for KidsMainActivity
// Finish application when pressed ok
class MainExitListener implements DialogInterface.OnClickListener {

    final KidsMainActivity activity;

    MainExitListener(final KidsMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        // Only this activity finishes; others in the task stay.
        activity.finish();
    }
}
