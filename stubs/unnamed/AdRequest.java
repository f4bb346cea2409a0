package unnamed;

/** Stand-in for Google Mobile Ads' ad request and its builder. */
public final class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }

    public static final class AdRequestBuilder {
    }
}
