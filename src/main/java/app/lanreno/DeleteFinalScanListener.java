/*
 * Completion callback for the scan that DeleteConfirmListener requests last on every Yes press.
 * Its body is empty, so the path and URI are ignored.
 */
package app.lanreno;

import android.media.MediaScannerConnection;
import android.net.Uri;

class DeleteFinalScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final DeleteConfirmListener deleteListener;

    DeleteFinalScanListener(DeleteConfirmListener deleteConfirmListener) {
        this.deleteListener = deleteConfirmListener;
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }
}
