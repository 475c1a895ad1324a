// Test-only: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class, which SDK 35
// lacks; without it WallpaperManager does not load.
package android.app.wallpaper;

/**
 * Holds no members; loading needs only that the class exists.
 */
public final class WallpaperDescription {
}
