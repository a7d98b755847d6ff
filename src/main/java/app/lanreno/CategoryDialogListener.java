package app.lanreno;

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
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intent.setFlags(335544320);
        activity.startActivity(intent);
        dialog.cancel();
        // 0 is RESULT_CANCELED; this activity finishes after the category screen starts.
        activity.setResult(0);
        activity.finish();
    }
}
