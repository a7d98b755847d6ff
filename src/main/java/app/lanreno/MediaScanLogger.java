/*
 * Media scanner callback that logs at error level the scanned file path and the content URI the
 * scanner gave it; Android passes a null uri when the scan fails.
 */
package app.lanreno;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

class MediaScanLogger implements MediaScannerConnection.OnScanCompletedListener {

    final KidsCatagoryActivity activity;

    MediaScanLogger(KidsCatagoryActivity kidsCatagoryActivity) {
        this.activity = kidsCatagoryActivity;
    }

    @Override
    public void onScanCompleted(String fp, Uri uri) {
        Log.e("ExternalStorage", "Scanned " + fp + ":");
        Log.e("ExternalStorage", "-> uri=" + uri);
    }
}
