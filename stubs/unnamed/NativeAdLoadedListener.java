package unnamed;

import android.app.Activity;

/** Stand-in for Google Mobile Ads' native-ad-loaded listener; never called, as no ad loads. */
public final class NativeAdLoadedListener {
    public NativeAdLoadedListener(Activity activity) {
    }
}
