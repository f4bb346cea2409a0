/*
 * Stores the window's display cutout as a string in the shared SignalStore the first time insets
 * arrive. On every insets change it then lays out the activity again and lets the view apply the
 * insets as usual.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.List;
import java.util.Locale;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public WindowInsetsListener(FullscreenHelper fullscreenHelper, Activity activity) {
        this.activity = activity;
    }

    public final Activity activity;

    @Override
    public final WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Skipped once a value is stored. An empty string also counts as stored, so a window
        // without a cutout is not checked again.
        if (AdGlobals.instance.state.getSignalStore().getDisplayCutout() == null) {
            DisplayCutout displayCutout = insets.getDisplayCutout();
            SignalStore signalStore;
            String s;
            if (displayCutout != null) {
                signalStore = AdGlobals.instance.state.getSignalStore();
                List<Rect> rects = displayCutout.getBoundingRects();
                s = "";
                for (Rect rect : rects) {
                    // Each bounding rect becomes left,top,right,bottom, and rects are joined with
                    // "|". For example, (0,0,1080,80) and (0,2200,1080,2280) give
                    // "0,0,1080,80|0,2200,1080,2280". Locale.US keeps the digits ASCII.
                    String excl = String.format(Locale.US, "%d,%d,%d,%d", rect.left, rect.top, rect.right, rect.bottom);
                    if (!TextUtils.isEmpty(s)) {
                        s = s + "|";
                    }
                    s = s + excl;
                }
            } else {
                signalStore = AdGlobals.instance.state.getSignalStore();
                s = "";
            }
            signalStore.setDisplayCutout(s);
        }
        // Runs on every insets pass, whether or not a cutout was stored on this pass.
        FullscreenHelper.updateLayout(false, activity);
        return v.onApplyWindowInsets(insets);
    }
}
