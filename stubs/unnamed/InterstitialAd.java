package unnamed;

import android.app.Activity;
import android.content.Context;

/** Stand-in for Google Mobile Ads' interstitial: no ad can be had here, so every load fails. */
public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        // Fails at once in this stub, unlike the real asynchronous load.
        callback.onAdFailedToLoad(new AdError(3, "No ad to show.", "com.google.android.gms.ads"));
    }

    public abstract void setFullScreenContentCallback(FullScreenCallback callback);

    public abstract void show(Activity activity);
}
