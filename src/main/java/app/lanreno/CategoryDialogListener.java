/*
 * Handles a dialog button by discarding the edit flag, opening the category screen and closing the
 * clothes editor with a cancelled result.
 */
package app.lanreno;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class CategoryDialogListener implements DialogInterface.OnClickListener {
    final KidsClothesActivity activity;

    CategoryDialogListener(KidsClothesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        KidsClothesActivity.hasEdits = false;
        Intent intent = new Intent(activity, KidsCatagoryActivity.class);
        // With CLEAR_TOP, an existing category screen in the task is reused and the activities
        // above it are closed, so no new copy is stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        dialog.cancel();
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
