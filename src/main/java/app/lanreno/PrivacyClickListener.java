package app.lanreno;

import android.os.Handler;
import android.view.View;

// Click event class for KidsPrivacyActivity
// Navigate to previous activity
class PrivacyClickListener implements View.OnClickListener {

    final KidsPrivacyActivity activity;

    PrivacyClickListener(final KidsPrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Handler() binds to the calling thread's looper, so back runs there 100 ms after the
        // click.
        new Handler().postDelayed(new BackPressRunnable(this), 100);
    }
}
