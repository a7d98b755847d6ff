/*
 * Starts photo capture from the main screen only after two gates pass. On Android 6.0 (M) and
 * later, the camera and storage permissions must both be granted; if either is missing it requests
 * both and stops. The kids_assets folder must also exist in the app's files directory; if it is
 * missing it starts the activity's AssetExtractTask on the bundled zip and stops. Otherwise it
 * launches the camera with request code 1, writing into tempPhotoFile. Below M only the folder
 * gate applies.
 */
package app.lanreno;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

// Event class for KidsMainActivity
// Open camera
class CameraLaunchTask implements Runnable {

    final KidsMainActivity activity;

    CameraLaunchTask(final KidsMainActivity activity) {
        this.activity = activity;
    }

    public void run() {

        activity.cameraButton.setBackground(activity.getDrawable(R.drawable.camera_unpresed));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is nonzero when
            // either is missing, e.g. 0 + -1 = -1.
            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA")
                    + androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                // Both branches send the same request under cameraPermissionCode, so the rationale
                // answer does not change what happens.
                if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")
                        && !androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, activity.cameraPermissionCode);
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, activity.cameraPermissionCode);
                }
            } else if (!new File(activity.getFilesDir() + "/kids_assets").exists()) {

                // Set to true here and to false by GalleryLaunchTask before the same extraction,
                // so the field records which button started it.
                activity.cameraAfterExtract = true;

                activity.new AssetExtractTask("kids_assets.zip", "@kidsassets", "kids_assets.zip").execute(new String[0]);
            } else {
                activity.tempPhotoFile = "mounted".equals(Environment.getExternalStorageState()) ? new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg") : new File(activity.getFilesDir(), "temp_photo.jpeg");
                Intent i = new Intent("android.media.action.IMAGE_CAPTURE");

                i.putExtra("output", Uri.fromFile(activity.tempPhotoFile));

                activity.startActivityForResult(i, 1);
            }
        } else if (!new File(activity.getFilesDir() + "/kids_assets").exists()) {

            activity.cameraAfterExtract = true;

            activity.new AssetExtractTask("kids_assets.zip", "@kidsassets", "kids_assets.zip").execute(new String[0]);
        } else {

            activity.tempPhotoFile = "mounted".equals(Environment.getExternalStorageState()) ? new File(Environment.getExternalStorageDirectory(), "temp_photo.jpeg") : new File(activity.getFilesDir(), "temp_photo.jpeg");

            Intent i = new Intent("android.media.action.IMAGE_CAPTURE");

            i.putExtra("output", Uri.fromFile(activity.tempPhotoFile));

            activity.startActivityForResult(i, 1);
        }
    }
}
