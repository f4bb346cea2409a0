package unnamed;

/** Stand-in for Google Mobile Ads' full-screen content callback. */
public class FullScreenCallback {
    public final InterstitialAdLoadCallback loadCallback;

    public FullScreenCallback(InterstitialAdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}
