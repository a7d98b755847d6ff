/*
 * Asks in a dialog that cannot be dismissed by back or outside taps whether to set the image as
 * wallpaper. Set goes to SetWallpaperListener and the negative button to
 * DismissHostDialogListener, and both receive this listener.
 */
package app.lanreno;

import android.view.View;

class WallpaperClickListener implements View.OnClickListener {
    final ShareKidsImageActivity activity;

    WallpaperClickListener(ShareKidsImageActivity shareKidsImageActivity) {
        this.activity = shareKidsImageActivity;
    }

    @Override
    public void onClick(View view) {
        // This is the activity's shared builder, also used by DeleteClickListener. Each click
        // therefore overwrites its message and buttons before create.
        androidx.appcompat.app.AlertDialog.Builder b = this.activity.builder;
        b.setMessage("Do you want to set as wallpaper?");
        b.setCancelable(false);
        b.setPositiveButton("Set", new SetWallpaperListener(this));
        b.setNegativeButton("Cancle", new DismissHostDialogListener(this));
        this.activity.builder.create().show();
    }
}
