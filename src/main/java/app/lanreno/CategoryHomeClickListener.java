/*
 * Dialog button handler that opens the main screen from the category screen.
 * FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing main-screen instance in the task
 * instead of stacking a second one on top.
 */
package app.lanreno;

import android.content.DialogInterface;
import android.content.Intent;

class CategoryHomeClickListener implements DialogInterface.OnClickListener {

    final KidsCatagoryActivity activity;

    CategoryHomeClickListener(KidsCatagoryActivity kidsCatagoryActivity) {
        this.activity = kidsCatagoryActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent(activity, KidsMainActivity.class);
        // This activity itself is not finished here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
