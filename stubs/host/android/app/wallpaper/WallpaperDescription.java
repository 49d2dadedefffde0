// Stand-in for a framework class that Robolectric 4.18.1's wallpaper shadow refers to but the SDK 35
// android-all jar lacks; without it any use of WallpaperManager under the host fails to load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
