/*
 * Button handler in the rate dialog: it increments the activity's neverCount, saves the count
 * under neverKey, then dismisses the dialog, calls returnToWork and finishes the activity.
 */
package app.lanreno;

import android.content.SharedPreferences;
import android.view.View;

class SharePrefsDismissListener implements View.OnClickListener {
    final ShareKidsImageActivity shareActivity;
    final SharedPreferences.Editor editor;

    SharePrefsDismissListener(ShareKidsImageActivity shareActivity, SharedPreferences.Editor editor) {
        this.shareActivity = shareActivity;
        this.editor = editor;
    }

    public void onClick(View v) {
        shareActivity.neverCount = shareActivity.neverCount + 1;
        this.editor.putInt(shareActivity.neverKey, shareActivity.neverCount);
        // commit writes synchronously, so the new count is stored before the activity finishes.
        this.editor.commit();
        shareActivity.rateDialog.dismiss();
        shareActivity.returnToWork();
        shareActivity.finish();
    }
}
