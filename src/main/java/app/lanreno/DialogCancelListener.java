/*
 * Dialog button handler for the main screen that only cancels the dialog whose button was pressed,
 * so any cancel listener on that dialog also runs.
 */
package app.lanreno;

import android.content.DialogInterface;

// Dialog event class for KidsMainActivity
// Cancel dialog
class DialogCancelListener implements DialogInterface.OnClickListener {

    final KidsMainActivity activity;

    DialogCancelListener(final KidsMainActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
