package unnamed;

/** Stand-in for Google Mobile Ads' full-screen content callback; no ad is ever shown. */
public class FullScreenCallback {
    public FullScreenCallback(InterstitialAdLoadCallback loadCallback) {
    }
}
