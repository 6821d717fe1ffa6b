package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which SDK 35 lacks; with it
 * present, WallpaperManager loads in tests.
 */
public final class WallpaperDescription {
}
