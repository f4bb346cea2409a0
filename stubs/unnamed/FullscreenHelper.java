package unnamed;

import android.app.Activity;

/** Stand-in for Google Mobile Ads' full-screen layout helper; no ad is ever shown full screen. */
public final class FullscreenHelper {
    public static void updateLayout(boolean fullscreen, Activity activity) {
    }
}
