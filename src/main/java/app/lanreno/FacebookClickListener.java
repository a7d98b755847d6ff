/*
 * Forwards every click on its view to the owning share activity, which does the actual sharing
 * under that key.
 */
package app.lanreno;

import android.view.View;

class FacebookClickListener implements View.OnClickListener {
    final ShareKidsImageActivity activity;

    FacebookClickListener(ShareKidsImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shares through shareToApp with the key "face".
        activity.shareToApp("face");
    }
}
