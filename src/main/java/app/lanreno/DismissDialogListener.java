/*
 * Handles a dialog button by keeping the editor's edits flagged and dismissing a dialog from the
 * activity's shared alert builder.
 */
package app.lanreno;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final KidsClothesActivity activity;

    DismissDialogListener(KidsClothesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        KidsClothesActivity.hasEdits = true;
        activity.alertBuilder.create().dismiss();
    }
}
