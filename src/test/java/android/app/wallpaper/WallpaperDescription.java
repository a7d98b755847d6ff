// Stand-in (test only): Robolectric 4.18.1's ShadowWallpaperManager names this SDK 36 class in its
// method signatures, which the SDK 35 android-all jar lacks; without it WallpaperManager cannot load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
