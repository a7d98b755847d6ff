/*
 * Dialog button handler that leaves the style session. It clears the static hasEdits flag, starts
 * the category screen, reports RESULT_CANCELED and finishes the style activity.
 */
package app.lanreno;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class StyleDialogCategoryListener implements DialogInterface.OnClickListener {

    final KidsStyleActivity activity;

    StyleDialogCategoryListener(KidsStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // hasEdits is static, so clearing it here is seen by the next style screen as well.
        KidsStyleActivity.hasEdits = false;
        Intent intent = new Intent(activity, KidsCatagoryActivity.class);
        // Activities above an existing category screen in the task are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // The result must be set before finish() for it to reach the activity that started this
        // one.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
