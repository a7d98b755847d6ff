/*
 * Dialog button handler on the category screen that builds a dialog from the activity's shared
 * dialogBuilder and dismisses it; the button index is ignored.
 */
package app.lanreno;

import android.content.DialogInterface;

class CategoryDialogDismissListener implements DialogInterface.OnClickListener {

    final KidsCatagoryActivity activity;

    CategoryDialogDismissListener(KidsCatagoryActivity kidsCatagoryActivity) {
        this.activity = kidsCatagoryActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.dialogBuilder.create().dismiss();
    }
}
