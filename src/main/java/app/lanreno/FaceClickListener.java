package app.lanreno;

import android.view.View;

class FaceClickListener implements View.OnClickListener {
    final ShareKidsImageActivity activity;

    FaceClickListener(ShareKidsImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Shares through shareToApp with the key "face".
        activity.shareToApp("face");
    }
}
