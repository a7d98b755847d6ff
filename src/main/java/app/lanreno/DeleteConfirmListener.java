/*
 * Deletes the image after Yes is pressed. It picks the file from imagePath, or from filePath when
 * imagePath is null. On a successful delete it sets the static navigation flags and starts
 * KidsWorkActivity on a cleared task stack. Media scans of imagePath are requested before and
 * after, with DeleteScanListener and DeleteFinalScanListener as callbacks.
 */
package app.lanreno;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final DeleteClickListener deleteListener;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        this.deleteListener = deleteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ShareKidsImageActivity.fromFilePath = true;
        ShareKidsImageActivity.reloadRequired = true;
        Uri imageUri = this.deleteListener.activity.imagePath != null ? Uri.parse(this.deleteListener.activity.imagePath) : Uri.parse(this.deleteListener.activity.filePath);
        File file = new File(imageUri.getPath());
        MediaScannerConnection.scanFile(this.deleteListener.activity, new String[]{this.deleteListener.activity.imagePath}, null, new DeleteScanListener(this));
        // exists is checked first, so a missing file or a failed delete skips the whole navigation
        // block. Then only the last scan runs.
        if (file.exists() && file.delete()) {
            if (this.deleteListener.activity.imagePath != null) {
                ShareKidsImageActivity.navigatingToWork = false;
                ShareKidsImageActivity.fromFilePath = false;
            } else {
                ShareKidsImageActivity.navigatingToWork = true;
                ShareKidsImageActivity.fromFilePath = true;
            }
            this.deleteListener.activity.returnToWork();
            ShareKidsImageActivity.reloadRequired = true;
            Intent intent = new Intent(this.deleteListener.activity, KidsWorkActivity.class);
            // CLEAR_TOP clears activities stacked above an existing KidsWorkActivity in its task,
            // rather than piling another copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            this.deleteListener.activity.startActivity(intent);
            ShareKidsImageActivity.reloadRequired = false;
            if (this.deleteListener.activity.imagePath != null) {
                ShareKidsImageActivity.navigatingToWork = false;
                ShareKidsImageActivity.fromFilePath = false;
            } else {
                ShareKidsImageActivity.navigatingToWork = true;
                ShareKidsImageActivity.fromFilePath = true;
            }
            MediaScannerConnection.scanFile(this.deleteListener.activity, new String[]{this.deleteListener.activity.imagePath}, null, new DeleteScanListener(this));
        }
        MediaScannerConnection.scanFile(this.deleteListener.activity, new String[]{this.deleteListener.activity.imagePath}, null, new DeleteFinalScanListener(this));
    }
}
