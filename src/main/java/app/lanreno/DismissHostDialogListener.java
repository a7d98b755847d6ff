/*
 * Handles a dialog button by dismissing a dialog from the builder of the activity that the owning
 * WallpaperClickListener holds.
 */
package app.lanreno;

import android.content.DialogInterface;

class DismissHostDialogListener implements DialogInterface.OnClickListener {
    final WallpaperClickListener host;

    DismissHostDialogListener(WallpaperClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.activity.builder.create().dismiss();
    }
}
