/*
 * Opens the rating dialog through the share activity's showRateDialog when the view is clicked.
 */
package app.lanreno;

import android.view.View;

class ShareBackClickListener implements View.OnClickListener {
    final ShareKidsImageActivity activity;

    ShareBackClickListener(ShareKidsImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showRateDialog();
    }
}
