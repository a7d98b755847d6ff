/*
 * Opens the saved works screen from the main menu button. Below Android 6.0 (M) it opens at once.
 * From M on, it opens only when storage write permission is already granted; otherwise a
 * permission request under myWorkPermissionCode is made instead.
 */
package app.lanreno;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

// Event class for KidsMainActivity
// Open the saved works screen
class MyWorkLaunchTask implements Runnable {

    final KidsMainActivity activity;

    MyWorkLaunchTask(final KidsMainActivity activity) {
        this.activity = activity;
    }

    public void run() {

        // The background is reset to the unpressed drawable before any branch runs, so it is
        // restored even when only a permission request follows.
        activity.myWorkButton.setBackground(activity.getDrawable(R.drawable.mywork_unpresed));

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            activity.startActivity(new Intent(activity, KidsWorkActivity.class));
        } else if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // The work screen does not open on this path.
                androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, activity.myWorkPermissionCode);
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, activity.myWorkPermissionCode);
            }
        } else {
            activity.startActivity(new Intent(activity, KidsWorkActivity.class));
        }
    }
}
