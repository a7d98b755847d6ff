/*
 * Forwards a tap to the share activity's Instagram sharing method.
 */
package app.lanreno;

import android.view.View;

class InstagramClickListener implements View.OnClickListener {
    final ShareKidsImageActivity activity;

    InstagramClickListener(ShareKidsImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.shareToInstagram();
    }
}
