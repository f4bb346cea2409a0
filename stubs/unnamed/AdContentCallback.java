package unnamed;

/** Stand-in for Google Mobile Ads' full-screen content callback of the torch screen. */
public final class AdContentCallback extends FullScreenCallback {
    public AdContentCallback(InterstitialAdLoadCallback loadCallback) {
        super(loadCallback);
    }
}
