/*
 * Button handler in the rate dialog: it recolours its text view, dismisses the activity's
 * rateDialog, calls returnToWork and finishes the activity. Unlike the never-ask handler, it
 * writes nothing to preferences.
 */
package app.lanreno;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

class RateLaterClickListener implements View.OnClickListener {
    final TextView colorText;
    final ShareKidsImageActivity shareActivity;

    RateLaterClickListener(ShareKidsImageActivity shareActivity, TextView colorText) {
        this.shareActivity = shareActivity;
        this.colorText = colorText;
    }

    public void onClick(View v) {
        colorText.setTextColor(Color.parseColor("#603180"));
        shareActivity.rateDialog.dismiss();
        shareActivity.returnToWork();
        shareActivity.finish();
    }
}
