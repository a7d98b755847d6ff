package app.lanreno;

import android.view.View;

class ShareClickListener2 implements View.OnClickListener {
    final ShareKidsImageActivity activity;

    ShareClickListener2(ShareKidsImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only shows the rate dialog; no share happens here.
        activity.showRateDialog();
    }
}
