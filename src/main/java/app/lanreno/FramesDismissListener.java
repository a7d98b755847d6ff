/*
 * Dialog button handler for the frames screen. It sets the static framesChanged flag to true, the
 * opposite of the false stored by FramesCategoryListener, then dismisses a dialog built from the
 * activity's builder.
 */
package app.lanreno;

import android.content.DialogInterface;

// Dialog event class for KidsFramesActivity
// Cancel dialog
class FramesDismissListener implements DialogInterface.OnClickListener {

    final KidsFramesActivity activity;

    FramesDismissListener(final KidsFramesActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {

        KidsFramesActivity.framesChanged = true;

        activity.dialogBuilder.create().dismiss();
    }
}
