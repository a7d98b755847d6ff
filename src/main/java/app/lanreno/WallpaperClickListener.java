package app.lanreno;

import android.view.View;

/**
 * Asks for confirmation before setting the wallpaper. The "Set" choice hands off to
 * SetWallpaperListener, and "Cancle" to DismissHostDialogListener.
 */
class WallpaperClickListener implements View.OnClickListener {
    final ShareKidsImageActivity activity;

    WallpaperClickListener(ShareKidsImageActivity shareKidsImageActivity) {
        this.activity = shareKidsImageActivity;
    }

    @Override
    public void onClick(View view) {
        androidx.appcompat.app.n.a b = this.activity.builder;
        b.a("Do you want to set as wallpaper?");
        b.a(false);
        b.b("Set", new SetWallpaperListener(this));
        b.a("Cancle", new DismissHostDialogListener(this));
        this.activity.builder.a().show();
    }
}
