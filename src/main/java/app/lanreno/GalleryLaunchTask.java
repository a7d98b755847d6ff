/*
 * Opens the image picker from the main screen, with the same gates as the camera task but checking
 * only the storage permission. A missing permission triggers a request under
 * galleryPermissionCode, and a missing kids_assets folder triggers asset extraction. Otherwise a
 * PICK intent on the external images collection is started with request code 2. Below Android 6.0
 * (M) the permission check is skipped.
 */
package app.lanreno;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

// Event class for KidsMainActivity
// Open gallery
class GalleryLaunchTask implements Runnable {

    final KidsMainActivity activity;

    GalleryLaunchTask(final KidsMainActivity activity) {
        this.activity = activity;
    }

    public void run() {

        activity.galleryButton.setBackground(activity.getDrawable(R.drawable.gallery_unpresed));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                // Either answer from shouldShowRequestPermissionRationale leads to the same
                // request, and the picker is not opened on this click.
                if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, activity.galleryPermissionCode);
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, activity.galleryPermissionCode);
                }
            } else if (!new File(activity.getFilesDir() + "/kids_assets").exists()) {

                // False here and true in CameraLaunchTask, so the field shows which button started
                // the extraction.
                activity.cameraAfterExtract = false;

                activity.new AssetExtractTask("kids_assets.zip", "@kidsassets", "kids_assets.zip").execute(new String[0]);
            } else {
                Intent photoPickerIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 2 keeps this result apart from the camera's request code 1 when
                // results come back to the activity.
                activity.startActivityForResult(photoPickerIntent, 2);
            }
        } else if (!new File(activity.getFilesDir() + "/kids_assets").exists()) {

            activity.cameraAfterExtract = false;

            activity.new AssetExtractTask("kids_assets.zip", "@kidsassets", "kids_assets.zip").execute(new String[0]);
        } else {
            Intent photoPickerIntent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(photoPickerIntent, 2);
        }
    }
}
