/*
 * Completion callback for the imagePath scans requested by DeleteClickListener and
 * DeleteCancelListener. Its body is empty, so the result is dropped.
 */
package app.lanreno;

import android.media.MediaScannerConnection;
import android.net.Uri;

class DeleteMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final DeleteClickListener deleteListener;

    DeleteMediaScanListener(DeleteClickListener deleteClickListener) {
        this.deleteListener = deleteClickListener;
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }
}
