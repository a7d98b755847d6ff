package app.lanreno;

import android.view.View;

class ShareOptionClickListener implements View.OnClickListener {
    final ShareKidsImageActivity activity;

    ShareOptionClickListener(ShareKidsImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Hands off directly to the activity's Instagram share.
        activity.shareToInstagram();
    }
}
