/*
 * Handles the No button of the delete dialog built by DeleteClickListener. It requests a media
 * scan of the activity's imagePath, sets two static navigation flags on ShareKidsImageActivity,
 * and then cancels the dialog.
 */
package app.lanreno;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    DeleteCancelListener(DeleteClickListener deleteClickListener) {
        this.deleteListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MediaScannerConnection.scanFile(this.deleteListener.activity, new String[]{this.deleteListener.activity.imagePath}, null, new DeleteMediaScanListener(this.deleteListener));
        // Both flags follow imagePath: a non-null path clears them and a null path sets them.
        // DeleteConfirmListener uses the same mapping after a delete.
        if (this.deleteListener.activity.imagePath != null) {
            ShareKidsImageActivity.navigatingToWork = false;
            ShareKidsImageActivity.fromFilePath = false;
        } else {
            ShareKidsImageActivity.navigatingToWork = true;
            ShareKidsImageActivity.fromFilePath = true;
        }
        this.deleteListener.activity.deleteDialog.cancel();
    }
}
