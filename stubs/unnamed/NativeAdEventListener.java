package unnamed;

import android.app.Activity;

/** Stand-in for Google Mobile Ads' native ad event listener; never called, as no ad loads. */
public final class NativeAdEventListener {
    public NativeAdEventListener(Activity activity) {
    }
}
