package app.lanreno;

import android.content.DialogInterface;
import android.content.Intent;

class StyleDialogCategoryListener implements DialogInterface.OnClickListener {

    final KidsStyleActivity activity;

    StyleDialogCategoryListener(KidsStyleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        KidsStyleActivity.hasEdits = false;
        Intent intent = new Intent(activity, KidsCatagoryActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK: activities above an existing category
        // screen in the task are cleared.
        intent.setFlags(67108864 | 268435456);
        activity.startActivity(intent);
        // 0 is RESULT_CANCELED, set just before this screen finishes.
        activity.setResult(0);
        activity.finish();
    }
}
