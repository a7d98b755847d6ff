/*
 * Completion callback for the scans DeleteConfirmListener requests around a successful delete. Its
 * body is empty and ignores the path and URI.
 */
package app.lanreno;

import android.media.MediaScannerConnection;
import android.net.Uri;

class DeleteScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final DeleteConfirmListener deleteListener;

    DeleteScanListener(DeleteConfirmListener deleteConfirmListener) {
        this.deleteListener = deleteConfirmListener;
    }

    @Override
    public void onScanCompleted(String str, Uri uri) {
    }
}
