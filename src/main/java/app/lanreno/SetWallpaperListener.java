/*
 * Sets the device wallpaper from the shared image, decoded from imagePath when that is set and
 * from filePath otherwise. It sets the static fromFilePath flag before trying, reports success
 * with a toast and only logs failures.
 */
package app.lanreno;

import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

class SetWallpaperListener implements DialogInterface.OnClickListener {
    final WallpaperClickListener host;

    SetWallpaperListener(WallpaperClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShareKidsImageActivity.fromFilePath = true;
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(host.activity.getApplicationContext());
        try {
            // filePath is used only when imagePath is null, not when decoding imagePath
            // fails.
            Bitmap wallpaperBitmap = host.activity.imagePath != null ? 
                BitmapFactory.decodeFile(host.activity.imagePath) : 
                BitmapFactory.decodeFile(host.activity.filePath);
            // The toast appears only if setBitmap returns without throwing.
            wallpaperManager.setBitmap(wallpaperBitmap);
            Toast.makeText(host.activity, "Wallpaper set in your phone", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
