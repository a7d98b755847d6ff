/*
 * Handles the rate button: it highlights the label, counts and saves each time rating was chosen,
 * closes the dialog and activity, and opens the app's store page.
 */
package app.lanreno;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

class RateClickListener implements View.OnClickListener {
    final ShareKidsImageActivity activity;
    final TextView textView;
    final SharedPreferences.Editor editor;

    RateClickListener(ShareKidsImageActivity activity, TextView textView, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.textView = textView;
        this.editor = editor;
    }

    @Override
    public void onClick(View view2) {
        textView.setTextColor(Color.parseColor("#603180"));
        activity.rateNowCount++;
        editor.putInt(activity.rateNowKey, activity.rateNowCount);
        // commit writes synchronously, so the new count is stored before the activity finishes.
        editor.commit();
        activity.rateDialog.dismiss();
        activity.finish();
        activity.returnToWork();
        // The store link is built from this app's own package name.
        Intent rateIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        activity.startActivity(rateIntent);
    }
}
