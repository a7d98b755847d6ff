/*
 * Opens a Yes/No dialog asking whether to delete the shown image. Yes goes to
 * DeleteConfirmListener and No to DeleteCancelListener, and both reach the activity through this
 * listener's activity field.
 */
package app.lanreno;

import android.media.MediaScannerConnection;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final ShareKidsImageActivity activity;

    DeleteClickListener(ShareKidsImageActivity shareKidsImageActivity) {
        this.activity = shareKidsImageActivity;
    }

    @Override
    public void onClick(View view) {
        MediaScannerConnection.scanFile(this.activity, new String[]{this.activity.imagePath}, null, new DeleteMediaScanListener(this));
        androidx.appcompat.app.AlertDialog.Builder b = this.activity.builder;
        b.setMessage("Are you sure to delete ?");
        // With cancelable off, the back key and outside taps cannot close the dialog, so it closes
        // only through Yes or No.
        b.setCancelable(false);
        b.setPositiveButton("Yes", new DeleteConfirmListener(this));
        b.setNegativeButton("No", new DeleteCancelListener(this));
        // The result is kept in deleteDialog so DeleteCancelListener can cancel it later.
        this.activity.deleteDialog = this.activity.builder.create();
        this.activity.deleteDialog.show();
    }
}
