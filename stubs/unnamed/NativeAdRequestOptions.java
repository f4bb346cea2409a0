package unnamed;

/** Stand-in for Google Mobile Ads' native ad request options. */
public final class NativeAdRequestOptions {
}
