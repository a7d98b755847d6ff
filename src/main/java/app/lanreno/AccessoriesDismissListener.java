/*
 * Dialog button handler for the accessories screen. It sets the static hasChanges flag to true,
 * the opposite of what AccessoriesCategoryListener stores when leaving, then calls dismiss on a
 * dialog built from the activity's builder.
 */
package app.lanreno;

import android.content.DialogInterface;

// Dialog event class for KidsAccessoriesActivity
// Cancel dialog
class AccessoriesDismissListener implements DialogInterface.OnClickListener {

    final KidsAccessoriesActivity activity;

    AccessoriesDismissListener(final KidsAccessoriesActivity activity) {
        this.activity = activity;
    }

    public void onClick(final DialogInterface dialog, final int which) {

        KidsAccessoriesActivity.hasChanges = true;

        activity.dialogBuilder.create().dismiss();
    }
}
