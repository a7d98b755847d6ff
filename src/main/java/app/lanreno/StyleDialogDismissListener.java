/*
 * Dialog button handler that keeps the style session: it sets hasEdits back to true, then builds a
 * dialog from alertBuilder and dismisses it.
 */
package app.lanreno;

import android.content.DialogInterface;

class StyleDialogDismissListener implements DialogInterface.OnClickListener {

    final KidsStyleActivity activity;

    StyleDialogDismissListener(KidsStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        KidsStyleActivity.hasEdits = true;
        activity.alertBuilder.create().dismiss();
    }
}
